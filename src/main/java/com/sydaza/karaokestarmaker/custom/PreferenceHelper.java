/*
 * Static helpers that read and write single typed values in the app's default SharedPreferences.
 * Each call looks up the preferences through the given context, so any Context of the app reaches
 * the same store.
 */
package com.sydaza.karaokestarmaker.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in the default SharedPreferences, so a value saved by one
 * screen is what every other screen reads.
 */
public class PreferenceHelper {

    /**
     * Every helper goes through this, so all keys share one file.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * defaultValue is returned only when the key is absent. A key stored under another type makes
     * the SharedPreferences getter throw ClassCastException.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return prefs(context).getFloat(key, defaultValue);
    }

    /**
     * apply updates the in-memory values at once, so a read right after sees the new value, and it
     * writes to disk in the background without reporting failure.
     */
    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }
}
