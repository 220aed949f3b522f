package com.torvania.asoconsole;

import static org.junit.Assert.assertEquals;

import com.torvania.asoconsole.webapi.Requests;
import com.torvania.asoconsole.webapi.Requests.RequestType;
import com.torvania.asoconsole.webapi.callbacks.ValueGetCallback;
import com.torvania.asoconsole.webapi.entities.Stat;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class RequestsTest extends ServerTest {

    /** What the callback got: "ok", then the result; or "error", then the error. */
    private static Object[] call(RequestType type, String... params) throws InterruptedException {
        Object[] outcome = new Object[2];
        Requests.add(type, new ValueGetCallback<Object, Object>() {
            @Override
            public void ok(Object result) {
                outcome[0] = "ok";
                outcome[1] = result;
            }

            @Override
            public void error(Object err) {
                outcome[0] = "error";
                outcome[1] = err;
            }
        }, params);
        until(() -> outcome[0] != null);
        return outcome;
    }

    @Test
    public void logoutAndStatsReachTheirCallbacks() throws Exception {
        answer("logout", "{\"success\":\"true\"}");
        answer("getstats", "{\"success\":\"true\",\"stats\":[{\"country\":\"Canada\",\"installs\":\"12\"},{\"country\":\"Chile\"}]}");

        Object[] logout = call(RequestType.LOGOUT);
        assertEquals("ok", logout[0]);
        assertEquals("", logout[1]);
        assertEquals("logout", field(nextRequest(), "type"));

        Object[] stats = call(RequestType.STATS, "ann@example.com", "hash", "42");
        assertEquals("ok", stats[0]);
        List<Stat> list = (List<Stat>) stats[1];
        assertEquals(2, list.size());
        assertEquals("Canada", list.get(0).getCountry());
        assertEquals("12", list.get(0).getInstalls());
        assertEquals("", list.get(1).getInstalls());
        RecordedRequest request = nextRequest();
        assertEquals("getstats", field(request, "type"));
        assertEquals("ann@example.com", field(request, "mail"));
        assertEquals("hash", field(request, "pass"));
        assertEquals("42", field(request, "campaignid"));
    }

    @Test
    public void everyFailureBecomesAnEmptyError() throws Exception {
        Object[][] cases = {
                {RequestType.LOGIN, "{\"success\":\"false\",\"username\":\"Ann\",\"balance\":\"1\"}"},
                {RequestType.LOGIN, "{\"username\":\"Ann\",\"balance\":\"1\"}"},
                {RequestType.LOGIN, "{\"success\":\"true\",\"username\":\"Ann\"}"},
                {RequestType.LOGOUT, "{\"success\":\"no\"}"},
                {RequestType.CAMPAIGNS, "{\"success\":\"true\"}"},
                {RequestType.PREMIUM_CAMPAIGNS, "{\"success\":\"true\",\"campaigns\":{}}"},
                {RequestType.STATS, "{\"success\":\"true\"}"},
                {RequestType.STATS, "not json"},
        };
        for (Object[] c : cases) {
            for (String type : new String[]{"login", "logout", "getcampaigns", "getpremiumcampaigns", "getstats"}) {
                answer(type, (String) c[1]);
            }
            Object[] outcome = call((RequestType) c[0], "m", "p", "1");
            assertEquals(c[1].toString(), "error", outcome[0]);
            assertEquals("", outcome[1]);
        }

        answers.put("getcampaigns", new MockResponse().setResponseCode(500).setBody("{\"success\":\"true\",\"campaigns\":[]}"));
        Object[] httpError = call(RequestType.CAMPAIGNS, "m", "p");
        assertEquals("error", httpError[0]);
        assertEquals("", httpError[1]);

        server.shutdown();
        Object[] noConnection = call(RequestType.LOGIN, "m", "p");
        assertEquals("error", noConnection[0]);
        assertEquals("", noConnection[1]);
    }
}
