/*
 * Null-tolerant readers for org.json objects: each getter catches any exception from the lookup,
 * so a missing key or a null object yields a fallback value instead of throwing.
 */
package com.torvania.asoconsole.utils.json;

import org.json.JSONObject;

public class JSONParser {
    public static String getString(JSONObject obj, String name) {
        // Falls back to the empty string; the overload below lets the caller choose the fallback.
        String value = "";
        try {
            value = obj.getString(name);
        } catch (Exception e) {
        }
        return value;
    }

    public static String getString(JSONObject obj, String name, String def_value) {
        String value = def_value;
        try {
            value = obj.getString(name);
        } catch (Exception e) {
        }
        return value;
    }

    public static Double getDouble(JSONObject obj, String name) {
        // The numeric readers fall back to 0.0 and 0.
        Double value = 0.0;
        try {
            value = obj.getDouble(name);
        } catch (Exception e) {
        }
        return value;
    }

    public static int getInt(JSONObject obj, String name) {
        int value = 0;
        try {
            value = obj.getInt(name);
        } catch (Exception e) {
        }
        return value;
    }
}
