/*
 * Defines a fixed set of named timing variables. Their labels are what the loggers send or print,
 * and toString returns the same label.
 */
package unnamed;

/**
 * The constructor is private, so only this class can create instances.
 */
public final class TimingVariable {

    /**
     * Each constant is a distinct object, and equals is not overridden, so comparison is by
     * identity.
     */
    public static final TimingVariable WIDGET_DATA_FETCH = new TimingVariable("Widget Data Fetch");
    public static final TimingVariable WIDGET_RELAYOUT = new TimingVariable("Widget Relayout");
    public static final TimingVariable CONNECT_API = new TimingVariable("Connect API");
    public static final TimingVariable START_PLAYBACK = new TimingVariable("Start Playback");
    public static final TimingVariable STOP_PLAYBACK = new TimingVariable("Stop Playback");
    public static final TimingVariable SUNRISE_HALTED_BY_FIRING_ALARM = new TimingVariable("Sunrise Halted By Firing Alarm");
    public static final TimingVariable SUNRISE_HALTED_BY_PREDISMISSING_ALARM = new TimingVariable("Sunrise Halted By Predismissing Alarm");
    public static final TimingVariable SUNRISE_HALTED_BY_USER = new TimingVariable("Sunrise Halted By User");
    public static final TimingVariable SUNRISE_HALTED_BY_UNDOCKING_DEVICE = new TimingVariable("Sunrise Halted By Undocking Device");

    public static final TimingVariable FETCH_CROSS_PROFILE_CALENDAR = new TimingVariable("Fetch Cross-Profile Calendar Events");
    public static final TimingVariable FETCH_SINGLE_PROFILE_CALENDAR = new TimingVariable("Fetch Single-Profile Calendar Events");
    public static final TimingVariable FETCH_SLEEP_DATA_SUCCESS = new TimingVariable("Fetch Sleep Data Success");
    public static final TimingVariable FETCH_SLEEP_DATA_FAILURE = new TimingVariable("Fetch Sleep Data Failure");
    public static final TimingVariable FETCH_WIND_DOWN_DESCRIPTION = new TimingVariable("Fetch Wind Down Description");
    public static final TimingVariable FETCH_SEARCH_RESULTS = new TimingVariable("Fetch Search Results");

    static {
        new TimingVariable("Fetch Browse Results");
    }

    /**
     * The text sent as the timing variable by GoogleAnalyticsLogger and printed by
     * LoggingAnalyticsLogger through toString.
     */
    public final String label;

    private TimingVariable(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        // Returning the label lets format strings such as "[%s]" print it directly.
        return label;
    }
}
