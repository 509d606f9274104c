/*
 * One log statement being built by a logger's atSevere()/atWarning()/... call: it collects the
 * cause, the log site and a rate limit, and log(...) formats the message and writes it to
 * android.util.Log.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class LogRecord {

    /** When each rate-limited log site last wrote, in elapsed-realtime milliseconds. */
    private static final ConcurrentHashMap<String, Long> lastWriteTimes = new ConcurrentHashMap<>();

    private final String tag;
    private final int priority;
    private Throwable cause;
    private String siteClass;
    private String siteMethod;
    private int siteLine;
    private long minIntervalMillis;

    public LogRecord(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public LogRecord withCause(Throwable cause) {
        this.cause = cause;
        return this;
    }

    /** Records where the statement stands; the method and line are shown in verbose logs only. */
    public LogRecord withInjectedLogSite(String className, String methodName, int lineNumber, String fileName) {
        this.siteClass = className;
        this.siteMethod = methodName;
        this.siteLine = lineNumber;
        return this;
    }

    /** Lets this statement write at most once in the given period (per log site). */
    public LogRecord atMostEvery(int period, TimeUnit unit) {
        this.minIntervalMillis = unit.toMillis(period);
        return this;
    }

    public void log(String message) {
        write(message, message);
    }

    public void log(String format, Object... args) {
        write(format, format(format, args));
    }

    static String format(String format, Object... args) {
        if (args == null || args.length == 0 || format == null) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            // Keep the arguments visible even when the pattern does not fit them.
            return format + " " + Arrays.toString(args);
        }
    }

    private void write(String format, String message) {
        if (priority < Log.INFO && !Log.isLoggable(tag, priority)) {
            return;
        }
        if (minIntervalMillis > 0 && !mayWriteNow(format)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (siteMethod != null && Log.isLoggable(tag, Log.VERBOSE)) {
            text.append(siteMethod).append(':').append(siteLine).append(' ');
        }
        text.append(message);
        if (cause != null) {
            text.append('\n').append(Log.getStackTraceString(cause));
        }
        Log.println(priority, tag, text.toString());
    }

    private boolean mayWriteNow(String format) {
        String site = siteClass != null ? siteClass + '#' + siteMethod + ':' + siteLine : tag + ':' + format;
        long now = SystemClock.elapsedRealtime();
        Long last = lastWriteTimes.get(site);
        if (last != null && now - last < minIntervalMillis) {
            return false;
        }
        lastWriteTimes.put(site, now);
        return true;
    }

    /** The Log tag for a logger named by an internal class name such as "com/android/deskclock/DeskClock". */
    public static String tagFor(String className) {
        String name = className.substring(className.lastIndexOf('/') + 1);
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        if (inner > 0) {
            name = name.substring(0, inner);
        }
        // Tags longer than 23 characters are rejected by Log.isLoggable before API 26.
        return name.length() > 23 ? name.substring(0, 23) : name;
    }
}
