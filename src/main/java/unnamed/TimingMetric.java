/*
 * Fixed set of timing names, each reported with a category and a duration. Each constant wraps a
 * label: AnalyticsReporter sends it as the timing variable and LoggingAnalyticsListener prints it.
 * The private constructor keeps the set closed, and metrics compare by identity.
 */
package unnamed;

public final class TimingMetric
{

    public static final TimingMetric FIRE_TIME_MINUTES = new TimingMetric("Fire Time Minutes");

    public static final TimingMetric FETCH_BROWSE_RESULTS = new TimingMetric("Fetch Browse Results");

    public static final TimingMetric FETCH_SINGLE_PROFILE_CALENDAR_EVENTS = new TimingMetric("Fetch Single-Profile Calendar Events");

    public static final TimingMetric FETCH_CROSS_PROFILE_CALENDAR_EVENTS = new TimingMetric("Fetch Cross-Profile Calendar Events");

    public static final TimingMetric CONNECT_API = new TimingMetric("Connect API");

    public static final TimingMetric FETCH_SEARCH_RESULTS = new TimingMetric("Fetch Search Results");

    /**
     * Success and failure of a sleep data fetch are separate metrics, so the outcome is carried by
     * which metric is recorded.
     */
    public static final TimingMetric FETCH_SLEEP_DATA_SUCCESS = new TimingMetric("Fetch Sleep Data Success");

    public static final TimingMetric FETCH_SLEEP_DATA_FAILURE = new TimingMetric("Fetch Sleep Data Failure");

    public static final TimingMetric START_PLAYBACK = new TimingMetric("Start Playback");

    public static final TimingMetric STOP_PLAYBACK = new TimingMetric("Stop Playback");

    /**
     * The four sunrise metrics differ only in what stopped the sunrise, and each is a separate
     * timing variable.
     */
    public static final TimingMetric SUNRISE_HALTED_BY_FIRING_ALARM = new TimingMetric("Sunrise Halted By Firing Alarm");

    public static final TimingMetric SUNRISE_HALTED_BY_PREDISMISSING_ALARM = new TimingMetric("Sunrise Halted By Predismissing Alarm");

    public static final TimingMetric SUNRISE_HALTED_BY_UNDOCKING_DEVICE = new TimingMetric("Sunrise Halted By Undocking Device");

    public static final TimingMetric SUNRISE_HALTED_BY_USER = new TimingMetric("Sunrise Halted By User");

    public static final TimingMetric WIDGET_DATA_FETCH = new TimingMetric("Widget Data Fetch");

    public static final TimingMetric WIDGET_RELAYOUT = new TimingMetric("Widget Relayout");

    public static final TimingMetric FETCH_WIND_DOWN_DESCRIPTION = new TimingMetric("Fetch Wind Down Description");

    /**
     * Every value recorded through AlarmUtils.logTiming is a millisecond duration above zero and
     * under 20 minutes, whichever metric it uses.
     */
    public final String label;

    private TimingMetric(String label)
    {
        this.label = label;
    }

    @Override
    public final String toString()
    {
        return this.label;
    }
}
