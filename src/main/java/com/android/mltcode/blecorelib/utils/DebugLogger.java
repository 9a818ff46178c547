package com.android.mltcode.blecorelib.utils;

import android.content.Context;
import android.util.Log;

/**
 * Library log. Debug and info lines are written only after init enables them; error lines unless
 * init disables them.
 */
public class DebugLogger {
    private static boolean debugEnable;
    private static boolean errorEnable = true;

    public static void init(Context context, boolean debug, boolean error) {
        debugEnable = debug;
        errorEnable = error;
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }

    public static void d(String tag, String msg) {
        if (debugEnable) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (debugEnable) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (errorEnable) Log.e(tag, msg);
    }
}
