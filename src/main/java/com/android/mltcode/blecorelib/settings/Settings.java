/*
 * Keeps library settings in one SharedPreferences file behind a lazily built singleton. init
 * stores a context and drops the current instance, so the next getInstance reopens the file with
 * that context. getInstance must come after init, because before it the stored context is null and
 * building the instance throws. Each typed put writes through apply.
 */
package com.android.mltcode.blecorelib.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Library settings (auto connect, firmware path) in the shared preferences file
 * "blecorelib_settings". BLEService hands over the context when the library is initialised.
 */
public class Settings {
    private static Settings instance;
    private static Context appContext;
    private final SharedPreferences prefs;

    private Settings(Context context) {
        prefs = context.getSharedPreferences("blecorelib_settings", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Prefers the application context so an Activity passed in is not held for the life of the
        // process.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = null;
    }

    public static Settings getInstance() {
        if (instance == null) {
            // Rebuilt only after init has cleared the previous instance.
            instance = new Settings(appContext);
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply commits in the background; a following get sees the new value at once from memory.
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
