package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.android.deskclock.R;

import com.google.android.deskclock.utils.GKeys;

/**
 * The watch app's settings from Gservices (the "cw:" flags that turn the alarm, timer and stopwatch
 * screens on or off), read at start and again when Gservices changes, and the referrer checks of
 * the API activities.
 */
public final class DeskclockUtils {
    static final String ASSISTANT_PACKAGE = "com.google.android.wearable.assistant";

    public static volatile boolean alarmEnabled = true;
    public static volatile boolean timerEnabled = true;
    public static volatile boolean stopwatchEnabled = true;
    /** A boot clears AlarmManager's alarms, so the boot job has them set again. */
    public static volatile boolean alarmResetNeeded = true;
    /**
     * How long the hand-wash reminder waits while the watch charges (off the wrist) before it tries
     * again (HandWashReminderReceiver; it gives up a day after it began to wait).
     */
    public static volatile long postponeDelayMillis = java.util.concurrent.TimeUnit.MINUTES.toMillis(30);

    /** The app module's instance (the component keeps one); the settings themselves are static. */
    public DeskclockUtils() {}

    /** Reads the flags again (at start and when Gservices changes), through the older app's GKeys. */
    public static void updateSettings(ContentResolver resolver) {
        GKeys.initialize(resolver);
        alarmEnabled = GKeys.getEnableAlarmActivity();
        timerEnabled = GKeys.getEnableTimerActivity();
        stopwatchEnabled = GKeys.getEnableStopwatchActivity();
    }

    /** Reads the flags at boot, before the boot jobs look at them. */
    public static void loadSettings(ContentResolver resolver) {
        updateSettings(resolver);
    }

    /**
     * Creates (or renames, after a locale change) the app's notification channels: the alarm's and
     * the firing alarm's, the timer's, the stopwatch's and the hand wash's.
     */
    public static void initNotificationChannels(Context context) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel("AlarmNotification",
                context.getString(R.string.channel_alarms), NotificationManager.IMPORTANCE_HIGH));
        nm.createNotificationChannel(new NotificationChannel("AlarmFiringNotification",
                context.getString(R.string.channel_firing_alarms), NotificationManager.IMPORTANCE_HIGH));
        nm.createNotificationChannel(new NotificationChannel("TimerNotification",
                context.getString(R.string.channel_timers), NotificationManager.IMPORTANCE_HIGH));
        nm.createNotificationChannel(new NotificationChannel("StopwatchNotification",
                context.getString(R.string.channel_stopwatch), NotificationManager.IMPORTANCE_LOW));
        nm.createNotificationChannel(new NotificationChannel("HandWashNotification",
                context.getString(R.string.channel_hand_wash), NotificationManager.IMPORTANCE_DEFAULT));
    }

    /** Creates the channels where they are missing (a service about to post finds none). */
    public static void ensureNotificationChannels(Context context) {
        initNotificationChannels(context);
    }

    /** True when the activity was started by the watch's assistant (its referrer is that app). */
    public static boolean isFromAssistant(Uri referrer) {
        return isAssistantReferrer(referrer);
    }

    public static boolean isAssistantReferrer(Uri referrer) {
        return referrer != null && "android-app".equals(referrer.getScheme()) && ASSISTANT_PACKAGE.equals(referrer.getHost());
    }

    /** The instance uri of an alarm (its missed instance when missed is set). */
    public static Uri toAlarmUri(Uri alarmUri, boolean missed) {
        return alarmUri == null ? null : AlarmUris.instanceUri(alarmUri, missed);
    }

    /**
     * The firing screen's 12-hour clock pattern: the locale's hour and minute, with the AM/PM
     * marker only when the layout's pattern has one.
     */
    public static String toFormat12Hour(Context context, String layoutPattern) {
        java.util.Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return android.text.format.DateFormat.getBestDateTimePattern(locale, layoutPattern.contains("a") ? "hma" : "hm");
    }

    /** Clips a round button to its oval outline (the firing screens' dismiss button). */
    public static void applyOutline(android.view.View view) {
        view.setOutlineProvider(android.view.ViewOutlineProvider.BACKGROUND);
        view.setClipToOutline(true);
    }

    /** Styles a settings chip as a toggle (the alarm settings' on/off and vibrate chips). */
    public static void applyStyle(com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton chip) {
        chip.setToggle(true);
    }

    /** The centre of a width x height box whose top-left corner is at (left, top), into out. */
    public static void computeCenter(double left, double top, int width, int height, android.graphics.PointF out) {
        out.set((float) (left + width / 2.0), (float) (top + height / 2.0));
    }
}
