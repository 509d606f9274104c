/*
 * The app's logger: the static methods write under the app's tag; instances, made from the
 * internal class name of the class that logs, start fluent statements
 * (atWarning().withCause(e).log(...)) under that class's simple name.
 */
package unnamed;

import android.util.Log;

public final class Logger2 {

    /** Tag of the static methods: the app's name. */
    private static final String TAG = "DeskClock";

    private final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 create(String className) {
        return new Logger2(LogRecord.tagFor(className));
    }

    public LogRecord atSevere() {
        return new LogRecord(tag, Log.ERROR);
    }

    public LogRecord atError() {
        return new LogRecord(tag, Log.ERROR);
    }

    public LogRecord atWarning() {
        return new LogRecord(tag, Log.WARN);
    }

    public LogRecord atInfo() {
        return new LogRecord(tag, Log.INFO);
    }

    public static void verbose(String format, Object... args) {
        new LogRecord(TAG, Log.VERBOSE).log(format, args);
    }

    public static void debug(String format, Object... args) {
        new LogRecord(TAG, Log.DEBUG).log(format, args);
    }

    public static void debug(String message, Throwable cause) {
        new LogRecord(TAG, Log.DEBUG).withCause(cause).log(message);
    }

    public static void info(String format, Object... args) {
        new LogRecord(TAG, Log.INFO).log(format, args);
    }

    public static void warn(String format, Object... args) {
        new LogRecord(TAG, Log.WARN).log(format, args);
    }

    public static void warn(String message, Throwable cause) {
        new LogRecord(TAG, Log.WARN).withCause(cause).log(message);
    }

    public static void error(String format, Object... args) {
        new LogRecord(TAG, Log.ERROR).log(format, args);
    }

    public static void error(String message, Throwable cause) {
        new LogRecord(TAG, Log.ERROR).withCause(cause).log(message);
    }
}
