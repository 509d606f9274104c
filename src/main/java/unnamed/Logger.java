/*
 * A logger with one android.util.Log tag: made from a tag, or from the internal class name of the
 * class that logs. It writes plain messages (printf-style formats) and starts fluent statements
 * (atWarning().withCause(e).log(...)).
 */
package unnamed;

import android.util.Log;

public class Logger {

    private final String tag;

    public Logger(String tag) {
        // Tags longer than 23 characters are rejected by Log.isLoggable before API 26.
        this.tag = tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static Logger create(String className) {
        return new Logger(LogRecord.tagFor(className));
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

    public void verbose(String format, Object... args) {
        new LogRecord(tag, Log.VERBOSE).log(format, args);
    }

    public void debug(String format, Object... args) {
        new LogRecord(tag, Log.DEBUG).log(format, args);
    }

    public void info(String format, Object... args) {
        new LogRecord(tag, Log.INFO).log(format, args);
    }

    public void warn(String format, Object... args) {
        new LogRecord(tag, Log.WARN).log(format, args);
    }

    public void warn(String message, Throwable cause) {
        new LogRecord(tag, Log.WARN).withCause(cause).log(message);
    }

    public void error(String format, Object... args) {
        new LogRecord(tag, Log.ERROR).log(format, args);
    }

    public void error(String message, Throwable cause) {
        new LogRecord(tag, Log.ERROR).withCause(cause).log(message);
    }
}
