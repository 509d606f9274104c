package unnamed;

import android.content.Context;

/** The firing service's event log. */
public final class MetricsLogger {
    public final EventLogger eventLogger = new EventLogger("CwFiringUi");

    public static MetricsLogger from(Context context) {
        return new MetricsLogger();
    }
}
