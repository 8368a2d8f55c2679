/*
 * Reads and writes string and boolean values in named SharedPreferences files. Every method except
 * saveString(Context, String) opens the file through IxvaRia.context, so initialize or setContext
 * must run first; with a null context these methods throw NullPointerException.
 */
package com.ixvaria.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's SharedPreferences, opened through the context IxvaRia was given. */
public class IxvaRiaPrefs {
    public static final String PREFS_AD_POLE = "PREFS_AD_POLE";
    /** Key of the flag that saveString(Context, String) writes once a video is cached. */
    private static final String PREF_AD_READY = "PREF_AD_READY";

    private static SharedPreferences prefs(Context context, String name) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String prefsName, String key, String defaultValue) {
        return prefs(IxvaRia.context, prefsName).getString(key, defaultValue);
    }

    public static void saveString(String prefsName, String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // getString right after returns the new value.
        prefs(IxvaRia.context, prefsName).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String value) {
        // Always writes into the PREFS_AD_POLE file under PREF_AD_READY, using the given context
        // rather than IxvaRia.context.
        prefs(context, PREFS_AD_POLE).edit().putString(PREF_AD_READY, value).apply();
    }

    public static void saveBool(String prefsName, String key, boolean value) {
        prefs(IxvaRia.context, prefsName).edit().putBoolean(key, value).apply();
    }
}
