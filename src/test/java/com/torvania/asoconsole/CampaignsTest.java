package com.torvania.asoconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvania.asoconsole.app.activities.CampaignDetailsActivity;
import com.torvania.asoconsole.app.activities.MainActivity;
import com.torvania.asoconsole.app.adapters.ListAdapterCampaign;
import com.torvania.asoconsole.app.mvp.login.LoginActivity;
import com.torvania.asoconsole.utils.Preferences;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class CampaignsTest extends ServerTest {

    private static String list(String... campaigns) {
        return "{\"success\":\"true\",\"campaigns\":[" + String.join(",", campaigns) + "]}";
    }

    /** MainActivity as a saved login opens it, once its first list (after 500 ms) has come. */
    private MainActivity startMain() throws InterruptedException {
        Preferences.INSTANCE.set("mail", "ann@example.com");
        Preferences.INSTANCE.set("pass", SECRET1_SHA1);
        Preferences.INSTANCE.set("loggedin", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        until(() -> campaigns(main).getAdapter() != null);
        return main;
    }

    private static ListView campaigns(MainActivity main) {
        return main.findViewById(R.id.listViewCampaigns);
    }

    private static String row(ListView list, int position, int textId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    /** The ids of the rows shown, e.g. "#1 #3". */
    private static String shownIds(MainActivity main) {
        ListAdapter adapter = campaigns(main).getAdapter();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ids.append(i > 0 ? " " : "").append(row(campaigns(main), i, R.id.tvID1));
        }
        return ids.toString();
    }

    private static void tapDrawerRow(MainActivity main, int position) {
        ListView nav = main.findViewById(R.id.navList);
        nav.performItemClick(nav.getChildAt(position), position, position);
    }

    @Test
    public void activeRegularListShowsOnlyActiveCampaigns() throws Exception {
        answer("getcampaigns", list(campaign("1", "ACTIVE", ""), campaign("2", "COMPLETED", ""),
                campaign("3", "ACTIVE", "5"), campaign("4", "PAUSED", "")));
        MainActivity main = startMain();

        assertEquals("Active Regular", main.getTitle().toString());
        assertEquals("#1 #3", shownIds(main));
        assertEquals("App 1", row(campaigns(main), 0, R.id.tvID2));
        assertEquals("Keyword: kw1", row(campaigns(main), 0, R.id.tvID3));
        assertEquals("Campaign cost: $9.50", row(campaigns(main), 0, R.id.tvID5));
        assertEquals("ACTIVE", row(campaigns(main), 0, R.id.tvID6));
        assertEquals("Keyword installs", row(campaigns(main), 0, R.id.tvID9));
        RecordedRequest request = nextRequest();
        assertEquals("getcampaigns", field(request, "type"));
        assertEquals("ann@example.com", field(request, "mail"));
        assertEquals(SECRET1_SHA1, field(request, "pass"));
    }

    @Test
    public void drawerRowsSwitchListAndTitle() throws Exception {
        answer("getcampaigns", list(campaign("1", "ACTIVE", ""), campaign("2", "CANCELLED", "")));
        answer("getpremiumcampaigns", list(campaign("7", "ACTIVE", ""), campaign("8", "PENDING", ""),
                campaign("9", "UNDER REVIEW", "")));
        MainActivity main = startMain();
        nextRequest();

        String[][] rows = {{"Inactive Regular", "getcampaigns", "#2"},
                {"Active Premium", "getpremiumcampaigns", "#7"},
                {"Inactive Premium", "getpremiumcampaigns", "#8 #9"}};
        for (int position = 1; position <= 3; position++) {
            String[] expected = rows[position - 1];
            tapDrawerRow(main, position);
            assertEquals(expected[1], field(nextRequest(), "type"));
            until(() -> shownIds(main).equals(expected[2]));
            assertEquals(expected[0], main.getTitle().toString());
            assertEquals(expected[2], shownIds(main));
        }
    }

    @Test
    public void pullToRefreshReloadsTheSelectedList() throws Exception {
        answer("getcampaigns", list(campaign("1", "ACTIVE", "")));
        MainActivity main = startMain();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        assertTrue(swipe.isEnabled());

        answer("getcampaigns", list(campaign("1", "ACTIVE", ""), campaign("5", "ACTIVE", "")));
        pullToRefresh(swipe);
        until(() -> shownIds(main).equals("#1 #5"));
        assertEquals("#1 #5", shownIds(main));
        assertEquals(2, server.getRequestCount());
        assertFalse(swipe.isRefreshing());

        // scrolled away from the first row, a pull would refresh instead of scrolling back: it is off
        answer("getcampaigns", list(campaign("1", "ACTIVE", ""), campaign("2", "ACTIVE", ""), campaign("3", "ACTIVE", ""),
                campaign("4", "ACTIVE", ""), campaign("5", "ACTIVE", ""), campaign("6", "ACTIVE", "")));
        pullToRefresh(swipe);
        until(() -> shownIds(main).endsWith("#6"));
        campaigns(main).setSelection(4);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(swipe.isEnabled());
        campaigns(main).setSelection(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(swipe.isEnabled());
    }

    /** The pull gesture turns the spinner on and, once its animation ends, calls the listener set on the layout. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void tappedCampaignOpensItsDetailsAndStats() throws Exception {
        answer("getcampaigns", list(campaign("1", "ACTIVE", "")));
        answer("getstats", "{\"success\":\"true\",\"stats\":[{\"country\":\"Canada\",\"installs\":\"12\"},"
                + "{\"country\":\"Ireland\",\"installs\":\"3\"}]}");
        MainActivity main = startMain();
        nextRequest();
        ListView list = campaigns(main);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CampaignDetailsActivity.class.getName(), intent.getComponent().getClassName());

        CampaignDetailsActivity details = Robolectric.buildActivity(CampaignDetailsActivity.class, intent).setup().get();
        assertEquals("App 1", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("Keyword: kw1", ((TextView) details.findViewById(R.id.kw)).getText().toString());
        assertEquals("Target installs: 100", ((TextView) details.findViewById(R.id.target)).getText().toString());
        assertEquals("ACTIVE", ((TextView) details.findViewById(R.id.type)).getText().toString());
        ListView stats = details.findViewById(R.id.listViewCountryStats);
        until(() -> stats.getAdapter() != null);
        assertEquals(2, stats.getAdapter().getCount());
        assertEquals("Ireland", row(stats, 1, R.id.tvID1));
        assertEquals("3", row(stats, 1, R.id.tvID2));
        RecordedRequest request = nextRequest();
        assertEquals("getstats", field(request, "type"));
        assertEquals("1", field(request, "campaignid"));
        assertEquals(SECRET1_SHA1, field(request, "pass"));

        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        MainActivity main = startMain();
        tapDrawerRow(main, 4);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(Preferences.INSTANCE.get("loggedin", true));
        assertEquals("", Preferences.INSTANCE.get("pass", null));
    }

    @Test
    public void emptyListsShowTheirText() throws Exception {
        answer("getcampaigns", list(campaign("1", "ACTIVE", "")));
        answer("getpremiumcampaigns", list(campaign("8", "CANCELLED", "")));
        MainActivity main = startMain();
        assertEquals(View.GONE, empty(main).getVisibility());

        // each empty list comes after a full one, which hid the text
        answer("getcampaigns", list());
        Object[][] steps = {{1, View.VISIBLE, "No inactive campaigns."}, {3, View.GONE, "No inactive campaigns."},
                {0, View.VISIBLE, "No active Campaigns! Create new campaigns by login to our website."}};
        for (Object[] step : steps) {
            tapDrawerRow(main, (int) step[0]);
            until(() -> empty(main).getVisibility() == (int) step[1] && empty(main).getText().toString().equals(step[2]));
            assertEquals(step[1], empty(main).getVisibility());
            assertEquals(step[2], empty(main).getText().toString());
        }
    }

    /** The empty-list text of the tab shown. */
    private static TextView empty(MainActivity main) {
        return main.findViewById(R.id.emptyElement);
    }

    @Test
    public void installsLeftLineHasTwoFormsInListAndDetails() throws Exception {
        answer("getcampaigns", list(campaign("1", "ACTIVE", ""), campaign("2", "ACTIVE", "7")));
        MainActivity main = startMain();
        ListView list = campaigns(main);
        assertEquals("Progress: 100 | 40", row(list, 0, R.id.tvID4));
        assertEquals("Progress: 100 | 40 | 7", row(list, 1, R.id.tvID4));

        String[] left = {"Installs left: 40", "Installs left: 40\nRetention left: 7"};
        for (int i = 0; i < 2; i++) {
            Intent intent = new Intent().putExtra("campaign", ((ListAdapterCampaign) list.getAdapter()).getItemAt(i));
            CampaignDetailsActivity details = Robolectric.buildActivity(CampaignDetailsActivity.class, intent).setup().get();
            assertEquals(left[i], ((TextView) details.findViewById(R.id.left)).getText().toString());
        }
    }
}
