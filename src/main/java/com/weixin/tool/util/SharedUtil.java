/*
 * Keeps one static SharedPreferences file named config, private to the app, set by init. Every
 * getter and setter reads that field, so any call before init fails with a NullPointerException.
 * Absent keys read as fixed defaults: null for strings, false for booleans and zero for ints.
 */
package com.weixin.tool.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's SharedPreferences. init must run first, from the Application.
 */
public class SharedUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Null when the key is absent. */
    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    /** A null value removes the key. */
    public static void putString(String key, String value) {
        // Both branches use commit, which writes to disk before returning, so the value is stored
        // once the call returns; on the main thread this blocks for the write.
        if (value == null) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().putString(key, value).commit();
        }
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key) {
        // A stored zero and an absent key both read as zero, so the two cannot be told apart.
        return preferences.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
