/*
 * Fixed set of categories that group analytics events and timings. Each constant wraps a label:
 * AnalyticsReporter uses it as the event or timing category and LoggingAnalyticsListener prints
 * it. The private constructor means no other categories can exist, and without an equals override,
 * categories compare by identity.
 */
package unnamed;

public final class EventCategory
{
    /**
     * ALARM, TIMER, CLOCK, SETTINGS, SNACKBAR, STOPWATCH and BEDTIME each have a dedicated log
     * helper in AlarmUtils; any other category must be passed to dispatch or logRingtoneEvent
     * explicitly.
     */
    public static final EventCategory ALARM = new EventCategory("Alarm");
    public static final EventCategory ANALOG_WIDGET = new EventCategory("Analog Widget");
    public static final EventCategory APP = new EventCategory("App");
    public static final EventCategory BEDTIME = new EventCategory("Bedtime");
    public static final EventCategory CALM = new EventCategory("Calm");
    public static final EventCategory CLOCK = new EventCategory("Clock");
    public static final EventCategory DIGITAL_WIDGET = new EventCategory("Digital Widget");
    public static final EventCategory MUSIC_PROVIDER = new EventCategory("Music Provider");
    public static final EventCategory PANDORA = new EventCategory("Pandora");
    /**
     * Any ringtone category can be given to logRingtoneEvent, whose labels depend only on the URI,
     * not on the category.
     */
    public static final EventCategory ALARM_RINGTONE = new EventCategory("Alarm Ringtone");
    public static final EventCategory BEDTIME_RINGTONE = new EventCategory("Bedtime Ringtone");
    public static final EventCategory PREVIEW_RINGTONE = new EventCategory("Preview Ringtone");
    public static final EventCategory TIMER_RINGTONE = new EventCategory("Timer Ringtone");
    public static final EventCategory SCREENSAVER = new EventCategory("Screensaver");
    public static final EventCategory SETTINGS = new EventCategory("Settings");
    public static final EventCategory SNACKBAR = new EventCategory("Snackbar");
    public static final EventCategory SPOTIFY = new EventCategory("Spotify");
    public static final EventCategory STOPWATCH = new EventCategory("Stopwatch");
    public static final EventCategory SYSTEM = new EventCategory("System");
    public static final EventCategory SUNRISE = new EventCategory("Sunrise");
    public static final EventCategory TIMER = new EventCategory("Timer");
    /** Events of an app running in a managed (work) profile, logged besides their own category. */
    public static final EventCategory WORK_PROFILE = new EventCategory("Work Profile");
    public static final EventCategory YOUTUBE_MUSIC = new EventCategory("YouTube Music");
    public final String label;

    private EventCategory(String label) 
    {
        this.label = label;
    }

    @Override
    public final String toString() 
    {
        return this.label;
    }
}
