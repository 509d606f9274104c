package unnamed;

import android.content.Context;

/** Opens the usage-event session of a screen or service. */
public final class AnalyticsSessionFactory {
    private AnalyticsSessionFactory() {}

    public static AnalyticsSession create(Context context) {
        return new AnalyticsSession(context.getClass().getSimpleName());
    }
}
