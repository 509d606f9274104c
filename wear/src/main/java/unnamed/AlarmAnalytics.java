package unnamed;

/** The alarm screens' usage events: the session of the screen. */
public final class AlarmAnalytics {
    public final AnalyticsSession session;

    public AlarmAnalytics(AnalyticsSession session) {
        this.session = session;
    }
}
