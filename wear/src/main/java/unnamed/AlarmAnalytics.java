package unnamed;

import android.content.Context;

/** The alarm screens' analytics session. */
public final class AlarmAnalytics {
    public final AnalyticsSession session;

    public AlarmAnalytics(Context context) {
        this.session = AnalyticsSessionFactory.create(context);
    }
}
