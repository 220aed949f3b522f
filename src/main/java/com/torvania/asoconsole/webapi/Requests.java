/*
 * Turns a request type and positional string parameters into a call on the WebAPI singleton, then
 * parses the JSON text it returns into the value handed to the caller's callback. Each handler
 * accepts a reply only when it holds a "success" field whose string value equals "true".
 * Otherwise, and on any JSON or transport error, the caller gets error("") with the detail
 * dropped. Results travel as Object, so callers cast by type: String[] for login, "" for logout,
 * List<Campaign> for both campaign kinds and List<Stat> for stats.
 */
package com.torvania.asoconsole.webapi;

import com.torvania.asoconsole.utils.json.JSONParser;
import com.torvania.asoconsole.webapi.callbacks.ValueGetCallback;
import com.torvania.asoconsole.webapi.entities.Campaign;
import com.torvania.asoconsole.webapi.entities.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Requests {
    /**
     * Selects the handler in add(); each handler decides how many params it reads.
     */
    public enum RequestType {LOGIN, LOGOUT, CAMPAIGNS, PREMIUM_CAMPAIGNS, STATS}

    /**
     * The lock covers only the dispatch: the handlers enqueue asynchronous calls and return, so
     * replies can arrive in any order and after add() exits. Params are positional: mail, pass,
     * then campaignid for STATS, and LOGOUT reads none. Passing too few params throws
     * ArrayIndexOutOfBoundsException during add(), before any request is sent.
     */
    public static synchronized void add(RequestType req_type, ValueGetCallback<Object, Object> cb, String... params) {
        switch (req_type) {
            case LOGIN:
                login(cb, params);
                break;
            case LOGOUT:
                logout(cb);
                break;
            case CAMPAIGNS:
                getCampaigns(cb, params);
                break;
            case PREMIUM_CAMPAIGNS:
                getPremiumCampaigns(cb, params);
                break;
            case STATS:
                getStats(cb, params);
                break;
        }
    }

    /**
     * Sends action "getstats" with params[0..2] and delivers a List<Stat> in the order of the
     * reply's array.
     */
    private static void getStats(final ValueGetCallback<Object, Object> cb, String[] params) {
        String mail = params[0];
        String pass = params[1];
        String campaignid = params[2];
        WebAPI.getInstance().getStats("getstats", mail, pass, campaignid, new ValueGetCallback<String, String>() {
            @Override
            public void ok(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // A reply without "success", or with any other value such as "false", skips to
                    // cb.error("") below.
                    boolean has_success = obj.has("success");
                    if (has_success) {
                        boolean success = obj.getString("success").equals("true");
                        if (success) {
                            // A missing "stats" array or a non-object element throws JSONException
                            // and ends in error, but a missing country or installs inside an
                            // element becomes "" via JSONParser. For example,
                            // [{"country":"DE","installs":"12"},{"country":"US"}] gives two Stat
                            // entries, the second with installs "".
                            JSONArray stats = obj.getJSONArray("stats");
                            List<Stat> all_stat = new ArrayList<>();
                            for (int i = 0; i < stats.length(); i++) {
                                JSONObject stat = stats.getJSONObject(i);
                                String country = JSONParser.getString(stat, "country");
                                String installs = JSONParser.getString(stat, "installs");
                                all_stat.add(new Stat(country, installs));
                            }
                            // With a null cb the request still runs and its result is discarded.
                            if (cb != null) {
                                cb.ok(all_stat);
                            }
                            // Returning here keeps the success path from falling through to the
                            // error call.
                            return;
                        }
                    }
                    if (cb != null) {
                        cb.error("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routes through this callback's own error(), so the exception text is dropped
                    // and the caller sees error("") like any other failure.
                    this.error(e.toString());
                }
            }

            @Override
            public void error(String err) {
                if (cb != null) {
                    cb.error("");
                }
            }
        });
    }

    /**
     * Sends action "login" with mail and pass; on success it delivers String[]{username, balance}.
     */
    private static void login(final ValueGetCallback<Object, Object> cb, String[] params) {
        String mail = params[0];
        String pass = params[1];
        WebAPI.getInstance().login("login", mail, pass, new ValueGetCallback<String, String>() {
            @Override
            public void ok(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean has_success = obj.has("success");
                    if (has_success) {
                        boolean success = obj.getString("success").equals("true");
                        if (success) {
                            if (cb != null) {
                                // Read with getString rather than JSONParser, so a success reply
                                // missing username or balance throws JSONException and reaches the
                                // caller as error("").
                                cb.ok(new String[]{obj.getString("username"), obj.getString("balance")});
                            }
                            return;
                        }
                    }
                    if (cb != null) {
                        cb.error("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.error(e.toString());
                }
            }

            @Override
            public void error(String err) {
                if (cb != null) {
                    cb.error("");
                }
            }
        });
    }

    /**
     * Sends action "logout" with no credentials; success yields ok(""), so the caller only learns
     * that it worked.
     */
    private static void logout(final ValueGetCallback<Object, Object> cb) {
        WebAPI.getInstance().logout("logout", new ValueGetCallback<String, String>() {
            @Override
            public void ok(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean has_success = obj.has("success");
                    if (has_success) {
                        boolean success = obj.getString("success").equals("true");
                        if (success) {
                            if (cb != null) {
                                cb.ok("");
                            }
                            return;
                        }
                    }
                    if (cb != null) {
                        cb.error("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.error(e.toString());
                }
            }

            @Override
            public void error(String err) {
                if (cb != null) {
                    cb.error("");
                }
            }
        });
    }

    /**
     * Sends action "getcampaigns" and maps each element of "campaigns" to a Campaign, in reply
     * order.
     */
    private static void getCampaigns(final ValueGetCallback<Object, Object> cb, String[] params) {
        String mail = params[0];
        String pass = params[1];
        WebAPI.getInstance().getCampaigns("getcampaigns", mail, pass, new ValueGetCallback<String, String>() {
            @Override
            public void ok(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean has_success = obj.has("success");
                    if (has_success) {
                        boolean success = obj.getString("success").equals("true");
                        if (success) {
                            // A missing "campaigns" array fails the whole request instead of
                            // giving an empty list; an empty array gives an empty list.
                            JSONArray campaigns = obj.getJSONArray("campaigns");
                            List<Campaign> all_campaign = new ArrayList<>();
                            for (int i = 0; i < campaigns.length(); i++) {
                                JSONObject campaign = campaigns.getJSONObject(i);
                                // Each of the thirteen fields falls back to "" when absent, so
                                // partial records still produce a Campaign; the values go to the
                                // constructor in the order they are read here.
                                String id = JSONParser.getString(campaign, "id");
                                String ico = JSONParser.getString(campaign, "ico");
                                String title = JSONParser.getString(campaign, "title");
                                String kw = JSONParser.getString(campaign, "kw");
                                String country = JSONParser.getString(campaign, "country");
                                String targetleft = JSONParser.getString(campaign, "targetleft");
                                String installsleft = JSONParser.getString(campaign, "installsleft");
                                String completedinstallsleft = JSONParser.getString(campaign, "completedinstallsleft");
                                String price = JSONParser.getString(campaign, "price");
                                String type = JSONParser.getString(campaign, "type");
                                String started = JSONParser.getString(campaign, "started");
                                String lastinstall = JSONParser.getString(campaign, "lastinstall");
                                String activetype = JSONParser.getString(campaign, "activetype");
                                all_campaign.add(new Campaign(id, ico, title, kw, country, targetleft, installsleft, completedinstallsleft, price, type, started, lastinstall, activetype));
                            }
                            if (cb != null) {
                                cb.ok(all_campaign);
                            }
                            return;
                        }
                    }
                    if (cb != null) {
                        cb.error("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.error(e.toString());
                }
            }

            @Override
            public void error(String err) {
                if (cb != null) {
                    cb.error("");
                }
            }
        });
    }

    /**
     * Same parsing as getCampaigns and the same WebAPI.getCampaigns method, with only the action
     * "getpremiumcampaigns" differing, so a change to campaign parsing has to be made in both
     * handlers.
     */
    private static void getPremiumCampaigns(final ValueGetCallback<Object, Object> cb, String[] params) {
        String mail = params[0];
        String pass = params[1];
        WebAPI.getInstance().getCampaigns("getpremiumcampaigns", mail, pass, new ValueGetCallback<String, String>() {
            @Override
            public void ok(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean has_success = obj.has("success");
                    if (has_success) {
                        boolean success = obj.getString("success").equals("true");
                        if (success) {
                            JSONArray campaigns = obj.getJSONArray("campaigns");
                            List<Campaign> all_campaign = new ArrayList<>();
                            for (int i = 0; i < campaigns.length(); i++) {
                                JSONObject campaign = campaigns.getJSONObject(i);
                                String id = JSONParser.getString(campaign, "id");
                                String ico = JSONParser.getString(campaign, "ico");
                                String title = JSONParser.getString(campaign, "title");
                                String kw = JSONParser.getString(campaign, "kw");
                                String country = JSONParser.getString(campaign, "country");
                                String targetleft = JSONParser.getString(campaign, "targetleft");
                                String installsleft = JSONParser.getString(campaign, "installsleft");
                                String completedinstallsleft = JSONParser.getString(campaign, "completedinstallsleft");
                                String price = JSONParser.getString(campaign, "price");
                                String type = JSONParser.getString(campaign, "type");
                                String started = JSONParser.getString(campaign, "started");
                                String lastinstall = JSONParser.getString(campaign, "lastinstall");
                                String activetype = JSONParser.getString(campaign, "activetype");
                                all_campaign.add(new Campaign(id, ico, title, kw, country, targetleft, installsleft, completedinstallsleft, price, type, started, lastinstall, activetype));
                            }
                            if (cb != null) {
                                cb.ok(all_campaign);
                            }
                            return;
                        }
                    }
                    if (cb != null) {
                        cb.error("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.error(e.toString());
                }
            }

            @Override
            public void error(String err) {
                if (cb != null) {
                    cb.error("");
                }
            }
        });
    }
}
