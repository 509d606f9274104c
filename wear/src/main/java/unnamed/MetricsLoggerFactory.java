package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Counts the opening of a screen (a new one, not one recreated from a saved state), in the log. */
public final class MetricsLoggerFactory {
    /** The counter of one screen. */
    public static final class ScreenLogger {
        private final String screen;
        private final MetricsEventType type;

        ScreenLogger(String screen, MetricsEventType type) {
            this.screen = screen;
            this.type = type;
        }

        public void log(Bundle savedInstanceState, Intent intent) {
            if (savedInstanceState != null) return;
            CwLog.debug("DeskClockMetrics", type + " " + screen + " opened by " + (intent != null ? intent.getAction() : null));
        }

        /** The alarm screens' name for {@link #log}. */
        public void logActivity(Bundle savedInstanceState, Intent intent) {
            log(savedInstanceState, intent);
        }
    }

    private MetricsLoggerFactory() {}

    public static ScreenLogger create(Context context, MetricsEventType type) {
        return new ScreenLogger(context.getClass().getSimpleName(), type);
    }
}
