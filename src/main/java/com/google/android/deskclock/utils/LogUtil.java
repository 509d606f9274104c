package com.google.android.deskclock.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }

    /**
     * The format variants call String.format only after the level check, so suppressed messages
     * cost no formatting.
     */
    public static void d(String tag, String format, Object ... objs) {
        if (isLoggable(tag, Log.DEBUG)) {
            final String msg = String.format(format, objs);
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String format, Object ... objs) {
        if (isLoggable(tag, Log.INFO)) {
            final String msg = String.format(format, objs);
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String format, Object ... objs) {
        if (isLoggable(tag, Log.WARN)) {
            final String msg = String.format(format, objs);
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg);
        }
    }

    /**
     * Logs the throwable's stack trace along with the message.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, tr);
        }
    }

    public static void e(String tag, String format, Object ... objs) {
        if (isLoggable(tag, Log.ERROR)) {
            final String msg = String.format(format, objs);
            Log.e(tag, msg);
        }
    }

    /**
     * All LogUtil methods check through this call.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param level The priority/type of this log message
     * @return whether or not messages should be logged
     */
    static boolean isLoggable(String tag, int level) {
        // Defers to the platform's per-tag level, so output can be enabled per tag without
        // rebuilding. By default INFO and above pass.
        return Log.isLoggable(tag, level);
    }
}
