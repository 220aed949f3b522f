/*
 * Process-wide singleton that wraps one private SharedPreferences file with typed get and set
 * methods for string, float, int and boolean values.
 */
package com.torvania.asoconsole.utils;

import android.content.Context;
import android.content.SharedPreferences;

public enum Preferences {

    INSTANCE;

    private static final String PREFS_NAME = "TorvaNia-preferences";
    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;

    /**
     * Must run before any get or set, because both fields stay null until then; calling it again
     * rebinds them to a new editor.
     */
    public void init(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();
    }

    public String get(String sName, String def) {
        return mPrefs.getString(sName, def);
    }

    public void set(String sName, String value) {
        // apply updates memory at once and writes to disk in the background, so a get that follows
        // sees the new value.
        mEditor.putString(sName, value).apply();
    }

    public void set(String sName, float value) {
        mEditor.putFloat(sName, value).apply();
    }

    public float get(String sName, float def) {
        return mPrefs.getFloat(sName, def);
    }

    public int get(String sName, int def) {
        return mPrefs.getInt(sName, def);
    }

    public void set(String sName, int value) {
        mEditor.putInt(sName, value).apply();
    }

    public boolean get(String sName, boolean def) {
        return mPrefs.getBoolean(sName, def);
    }

    public void set(String sName, boolean value) {
        mEditor.putBoolean(sName, value).apply();
    }
}
