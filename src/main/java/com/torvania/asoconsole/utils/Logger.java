/*
 * Writes log messages under one fixed tag at error, debug, verbose, info or warn level. Each
 * message is split into pieces of at most maxLogSize characters, so long text appears as several
 * consecutive entries. The varargs overloads first join their arguments into one string, with a
 * space before each argument, and then split that string the same way.
 */
package com.torvania.asoconsole.utils;

import android.util.Log;

/**
 * Logger class for printing debug messages
 */
@SuppressWarnings("unused")
public final class Logger {

    /**
     * Checked inside each loop; when it is false the loops still run but nothing is logged.
     */
    private static final boolean enabled = true;
    /**
     * Chunk length in characters; a 2500-character message is logged as characters 0 to 1000, 1000
     * to 2000 and 2000 to 2500.
     */
    private static final int maxLogSize = 1000;
    private static final String TAG = "TorvaNiaLogger";

    private Logger() {
    }

    public static void E(String s) {
        // The loop runs length/maxLogSize + 1 times, so an empty string still logs one empty
        // entry.
        for (int i = 0; i <= s.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            // Clamps the last chunk so substring never reads past the end of the string.
            end = end > s.length() ? s.length() : end;
            if (enabled)
                Log.e(TAG, s.substring(start, end));
        }
    }

    public static void D(String s) {
        for (int i = 0; i <= s.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > s.length() ? s.length() : end;
            if (enabled)
                Log.d(TAG, s.substring(start, end));
        }
    }

    public static void V(String s) {
        for (int i = 0; i <= s.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > s.length() ? s.length() : end;
            if (enabled)
                Log.v(TAG, s.substring(start, end));
        }
    }

    public static void V(Object... s) {
        // String concatenation turns each argument into text, so a null argument appears as the
        // word null and the result starts with a space; for example, V("a", 1) logs " a 1".
        String sLog = "";
        for (Object value : s) {
            sLog += " " + value;
        }
        for (int i = 0; i <= sLog.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > sLog.length() ? sLog.length() : end;
            if (enabled)
                Log.v(TAG, sLog.substring(start, end));
        }
    }

    public static void I(String s) {
        for (int i = 0; i <= s.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > s.length() ? s.length() : end;
            if (enabled)
                Log.i(TAG, s.substring(start, end));
        }
    }

    public static void I(Object... s) {
        String sLog = "";
        for (Object value : s) {
            sLog += " " + value;
        }
        for (int i = 0; i <= sLog.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > sLog.length() ? sLog.length() : end;
            if (enabled)
                Log.i(TAG, sLog.substring(start, end));
        }
    }


    public static void D(Object... s) {
        String sLog = "";
        for (Object value : s) {
            sLog += " " + value;
        }
        for (int i = 0; i <= sLog.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > sLog.length() ? sLog.length() : end;
            if (enabled)
                Log.d(TAG, sLog.substring(start, end));
        }
    }

    public static void E(Object... s) {
        String sLog = "";
        for (Object value : s) {
            sLog += " " + value;
        }
        for (int i = 0; i <= sLog.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > sLog.length() ? sLog.length() : end;
            if (enabled)
                Log.e(TAG, sLog.substring(start, end));
        }
    }

    /**
     * The warn level exists only as this varargs form.
     */
    public static void W(Object... s) {
        String sLog = "";
        for (Object value : s) {
            sLog += " " + value;
        }
        for (int i = 0; i <= sLog.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > sLog.length() ? sLog.length() : end;
            if (enabled)
                Log.w(TAG, sLog.substring(start, end));
        }
    }
}
