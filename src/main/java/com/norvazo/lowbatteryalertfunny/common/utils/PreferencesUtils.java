/*
 * Stores and reads string values in named SharedPreferences files private to the app. Each call
 * opens the file named by storage, so callers choose the file per call rather than per instance.
 * The singleton holds no state of its own.
 */
package com.norvazo.lowbatteryalertfunny.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in private SharedPreferences files, one file per storage name.
 */
public class PreferencesUtils {
    private static PreferencesUtils preferencesUtils;

    private PreferencesUtils() {
    }

    public static PreferencesUtils getInstance() {
        if (preferencesUtils == null) {
            preferencesUtils = new PreferencesUtils();
        }
        return preferencesUtils;
    }

    public void setString(Context context, String storage, String key, String value) {
        // apply writes to disk in the background, but a getString called right after already sees
        // the new value in memory.
        getPreferences(context, storage).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public String getString(Context context, String storage, String key) {
        // An empty stored string and a missing key both read as "".
        return getPreferences(context, storage).getString(key, "");
    }

    private SharedPreferences getPreferences(Context context, String storage) {
        return context.getSharedPreferences(storage, Context.MODE_PRIVATE);
    }
}
