/*
 * Debug-only logging: each method writes to android.util.Log only while the shared static isDebug
 * flag is true, and it starts false. The methods d, log, i and e are aliases for debug, debug,
 * info and error.
 */
package com.ixroro.util;

import android.util.Log;

/**
 * 日志输出，isDebug 为 false 时不输出
 */
public class Logger {
    public static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void verbose(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null".
        if (isDebug) Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
