package com.android.mltcode.blecorelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Library values kept in the app's shared preferences (file "blecorelib").
 */
public class SPUtils {
    private static final String FILE_NAME = "blecorelib";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Long, Float or Boolean as itself, anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object getStringValue(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }
}
