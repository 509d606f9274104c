package unnamed;

import android.util.Log;

/**
 * The watch app's logging facade: every call goes to android.util.Log under the given tag. Debug
 * and verbose lines are written only while {@link #enabled} is set (DeskClockMicroApp turns it on
 * for debuggable builds); info, warnings and errors are always written. The "Format"/"f" forms
 * format their message with String.format first.
 */
public final class CwLog {
    public static boolean enabled;

    private CwLog() {}

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static void v(String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }

    public static void v(String tag, String format, Object... args) {
        if (enabled) Log.v(tag, format(format, args));
    }

    public static void verboseFormat(String tag, String format, Object... args) {
        if (enabled) Log.v(tag, format(format, args));
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debugFormat(String tag, String format, Object... args) {
        if (enabled) Log.d(tag, format(format, args));
    }

    public static void debugf(String tag, String format, Object... args) {
        debugFormat(tag, format, args);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warnFormat(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void warnf(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void error(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }

    /** An error with its exception, logged under the alarm tag. */
    public static void errorFormat(Throwable t, String format, Object... args) {
        Log.e("CwAlarm", format(format, args), t);
    }

    public static void errorFormat(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public static void exception(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }

    // the timer services' formatted forms
    public static void info(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void error(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }
}
