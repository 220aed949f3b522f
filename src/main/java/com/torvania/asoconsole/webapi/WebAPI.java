/*
 * Singleton implementation of AbstractWebAPI: each method builds a Retrofit call for its action
 * and arguments and hands it to enqueue. enqueue runs the call asynchronously and turns the
 * outcome into a string for the callback. Successful bodies are decoded as UTF-8, JSON-unescaped
 * and logged before delivery. HTTP errors and transport failures become "ERR:"-prefixed messages.
 */
package com.torvania.asoconsole.webapi;

import com.torvania.asoconsole.utils.Logger;
import com.torvania.asoconsole.webapi.callbacks.ValueGetCallback;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebAPI extends AbstractWebAPI {
    private static WebAPI mInstance;

    private WebAPI() {
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized WebAPI getInstance() {
        if (mInstance == null) {
            mInstance = new WebAPI();
        }
        return mInstance;
    }

    private void enqueue(Call<ResponseBody> result, final ValueGetCallback<String, String> callback){
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx status counts as successful; other statuses go to the errorBody
                // branch.
                if (response.isSuccessful()) {
                    try {
                        String json = StringEscapeUtils.unescapeJson(new String(response.body().bytes(), "UTF-8"));
                        Logger.E(json);
                        if (callback != null) {
                            callback.ok(json);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.error("ERR:" + e.toString());
                        }
                    }
                } else {
                    if (callback != null) {
                        try {
                            // The server's error text is read as UTF-8 and sent with the same
                            // "ERR:" prefix used for I/O failures.
                            String err = new String(response.errorBody().bytes(), "UTF-8");
                            callback.error("ERR:" + err);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.error("ERR:" + e.toString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    callback.error("ERR:" + t.toString());
                }
            }
        });
    }

    @Override
    public void login(String action, String mail, String pass, final ValueGetCallback<String, String> callback) {
        // getInterface() builds a new client for this request before the call is enqueued.
        enqueue(getInterface().login(action, mail, pass), callback);
    }

    @Override
    public void logout(String action, final ValueGetCallback<String, String> callback) {
        enqueue(getInterface().logout(action), callback);
    }

    @Override
    public void getCampaigns(String action, String mail, String pass, final ValueGetCallback<String, String> callback) {
        enqueue(getInterface().getCampaigns(action, mail, pass), callback);
    }

    @Override
    public void getStats(String action, String mail, String pass, String campaignid, final ValueGetCallback<String, String> callback) {
        enqueue(getInterface().getStats(action, mail, pass, campaignid), callback);
    }
}
