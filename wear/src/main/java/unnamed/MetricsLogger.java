package unnamed;

import android.content.Context;

/** The firing service's event log. */
public final class MetricsLogger {
    public final EventLogger eventLogger = new EventLogger("CwFiringUi");

    /** Marks the start of a firing (the Direct Boot receiver's). */
    public void logStart() {
        eventLogger.log("START");
    }

    public static MetricsLogger from(Context context) {
        return new MetricsLogger();
    }
}
