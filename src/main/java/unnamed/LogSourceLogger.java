/*
 * Builds a LogClient for a context and records a log source name, rejecting names that parse as
 * integers.
 */
package unnamed;

import android.content.Context;

public final class LogSourceLogger<T> {
    public final LogClient logger;
    public final String logSource;

    public LogSourceLogger(Context context, String logSource) {
        this.logger = new LogClient(context, true, LogDefaults.forContext(context), new LogEnvironment(context));
        try {
            // A numeric name such as "42" parses and reaches the throw below. A name such as
            // "app_events" raises NumberFormatException instead, which is the accepted path.
            int i = Integer.parseInt(logSource);
            // This IllegalArgumentException is not a NumberFormatException, so the catch below
            // does not swallow it.
            throw new IllegalArgumentException(String.format("Clearcut does not support setting log source int values (%s, %d). Use log source name instead.", new Object[]{logSource, Integer.valueOf(i)}));
        } catch (NumberFormatException unused) {
            this.logSource = logSource;
        }
    }
}
