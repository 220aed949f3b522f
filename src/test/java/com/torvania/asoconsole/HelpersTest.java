package com.torvania.asoconsole;

import static org.junit.Assert.assertEquals;

import com.torvania.asoconsole.utils.crypto.SHA1;
import com.torvania.asoconsole.utils.json.JSONParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void sha1GivesLowercaseHexAndEmptyOnFailure() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SHA1.getSHA1("abc"));
        assertEquals("da39a3ee5e6b4b0d3255bfef95601890afd80709", SHA1.getSHA1(""));
        assertEquals("", SHA1.getSHA1(null));
    }

    @Test
    public void jsonReadsFallBackToDefaults() throws Exception {
        JSONObject obj = new JSONObject("{\"name\":\"Ann\",\"count\":7,\"rate\":2.5}");
        assertEquals("Ann", JSONParser.getString(obj, "name"));
        assertEquals("", JSONParser.getString(obj, "missing"));
        assertEquals("", JSONParser.getString(null, "name"));
        assertEquals("none", JSONParser.getString(obj, "missing", "none"));
        assertEquals("Ann", JSONParser.getString(obj, "name", "none"));
        assertEquals(7, JSONParser.getInt(obj, "count"));
        assertEquals(0, JSONParser.getInt(obj, "name"));
        assertEquals(2.5, JSONParser.getDouble(obj, "rate"), 0.0);
        assertEquals(0.0, JSONParser.getDouble(obj, "missing"), 0.0);
    }
}
