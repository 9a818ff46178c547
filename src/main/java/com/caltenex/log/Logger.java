/*
 * Thin wrappers over android.util.Log. The one-argument methods log under TAG, while the
 * two-argument warn, info and debug take a caller's tag, as BaseDfuHandler passes its class name.
 */
package com.caltenex.log;

import android.util.Log;

/**
 * 日志输出，所有 com.caltenex 类共用一个 tag
 */
public class Logger {
    public static final String TAG = "Caltenex";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Same level as e: both log as errors.
     */
    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * The given tag replaces TAG for this line only.
     */
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }
}
