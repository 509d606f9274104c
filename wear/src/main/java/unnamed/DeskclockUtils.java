package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.android.gsf.Gservices;

/**
 * The watch app's settings from Gservices (the "cw:" flags that turn the alarm, timer and stopwatch
 * screens on or off), read at start and again when Gservices changes, and the referrer checks of
 * the API activities.
 */
public final class DeskclockUtils {
    static final String ENABLE_ALARMS = "cw:enable_alarm_activity";
    static final String ENABLE_STOPWATCH = "cw:enable_stopwatch_activity";
    static final String ENABLE_TIMERS = "cw:enable_timer_activity";
    static final String ASSISTANT_PACKAGE = "com.google.android.wearable.assistant";

    public static volatile boolean alarmEnabled = true;
    public static volatile boolean timerEnabled = true;
    public static volatile boolean stopwatchEnabled = true;

    /** The app module's instance (the component keeps one); the settings themselves are static. */
    public DeskclockUtils() {}

    /** Reads the flags again (at start and when Gservices changes). */
    public static void updateSettings(ContentResolver resolver) {
        alarmEnabled = Gservices.getBoolean(resolver, ENABLE_ALARMS, true);
        timerEnabled = Gservices.getBoolean(resolver, ENABLE_TIMERS, true);
        stopwatchEnabled = Gservices.getBoolean(resolver, ENABLE_STOPWATCH, true);
    }

    /** Reads the flags at boot, before the boot jobs look at them. */
    public static void loadSettings(ContentResolver resolver) {
        updateSettings(resolver);
    }

    /** True when the activity was started by the watch's assistant (its referrer is that app). */
    public static boolean isFromAssistant(Uri referrer) {
        return isAssistantReferrer(referrer);
    }

    public static boolean isAssistantReferrer(Uri referrer) {
        return referrer != null && "android-app".equals(referrer.getScheme()) && ASSISTANT_PACKAGE.equals(referrer.getHost());
    }
}
