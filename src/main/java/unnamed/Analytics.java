package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateUtils;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Static helpers for analytics events and timings (the timer notifications stand in
 * TimerNotifications, the health-stats differences in HealthStatsDiffs). The class holds no
 * state of its own.
 */
public final class Analytics
{
    /**
     * Codes 4000 through 4010 map to the fixed names below. Any other code takes its message from
     * CommonStatusCodes.
     */
    public static Status statusFor(int statusCode) {
        String statusMessage;
        switch (statusCode) {
            case 4000:
                statusMessage = "TARGET_NODE_NOT_CONNECTED";
                break;
            case 4001:
                statusMessage = "DUPLICATE_LISTENER";
                break;
            case 4002:
                statusMessage = "UNKNOWN_LISTENER";
                break;
            case 4003:
                statusMessage = "DATA_ITEM_TOO_LARGE";
                break;
            case 4004:
                statusMessage = "INVALID_TARGET_NODE";
                break;
            case 4005:
                statusMessage = "ASSET_UNAVAILABLE";
                break;
            case 4006:
                statusMessage = "DUPLICATE_CAPABILITY";
                break;
            case 4007:
                statusMessage = "UNKNOWN_CAPABILITY";
                break;
            case 4008:
                statusMessage = "WIFI_CREDENTIAL_SYNC_NO_CREDENTIAL_FETCHED";
                break;
            case 4009:
                statusMessage = "UNSUPPORTED_BY_TARGET";
                break;
            case 4010:
                statusMessage = "ACCOUNT_KEY_CREATION_FAILED";
                break;
            default:
                statusMessage = CommonStatusCodes.getStatusCodeString(statusCode);
        }
        return new Status(statusCode, statusMessage);
    }
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
    /**
     * Looks up v in a table sampled every 0.005 across [0, 1], so params needs at least 201
     * entries (indices 0 through 200). Values of v at or beyond either end return 0 or 1 directly
     * without reading the table.
     */
    public static float interpolate(float[] params, float v) {
        if (v >= 1f)
            return 1f;
        else if (v <= 0f)
            return 0f;

        // Linearly interpolate between the values of a table with 0.005 steps
        int index = Math.min((int) (v * 200), 199);
        // Capping index at 199 keeps index + 1 at most 200 when v is just below 1 and v * 200
        // reaches 200 in float arithmetic.
        float lowValue = params[index];
        float highValue = params[index + 1];
        // delta is how far v lies past the table point at index, as a fraction of one step. For
        // example, v = 0.0123 gives index 2 and delta = (0.0123 - 0.010) / 0.005 = 0.46, so the
        // result is 46% of the way from params[2] to params[3].
        float delta = (v - index * 0.005f) / 0.005f;
        return lowValue + (highValue - lowValue) * delta;
    }
    public static void alarmEvent(final UserAction action, final String label) {
        sendEvent(EventCategory.ALARM, action, label);
    }
    public static void bedtimeEvent(final UserAction action, final String label) {
        sendEvent(EventCategory.BEDTIME, action, label);
    }
    public static void clockEvent(final UserAction action, final String label) {
        sendEvent(EventCategory.CLOCK, action, label);
    }
    /**
     * Every listener of the EventLogger hub receives the same event. With no listeners, the event
     * goes nowhere.
     */
    public static void sendEvent(EventCategory category, final UserAction action, final String label) {
        AnalyticsDispatcher recorder = EventLogger.INSTANCE.hub;
        for (Object logger : recorder.listeners) {
            ((AnalyticsListener) logger).onEvent(category, action, label);
        }
    }
    /**
     * Only SYSTEM ringtones get a detailed label; every other type logs its category label. Within
     * SYSTEM the checks run in order and the first match wins, so a sleep sound is never labelled
     * as a default, silent or fallback ringtone.
     */
    public static void ringtoneEvent(EventCategory category, UserAction action, Uri uri) {
        ClockFacade appController = ClockFacade.INSTANCE;
        final RingtoneType ringtoneType = RingtoneType.fromUri(uri);
        if (ringtoneType == RingtoneType.SYSTEM) {
            final int sleepSound = appController.getSleepSoundIndex(uri);
            if (sleepSound >= 0) {
                // Capacity 23 fits "Sleep Sound " (12 characters) plus the 11 characters of the
                // longest int.
                sendEvent(category, action, new StringBuilder(23).append("Sleep Sound ").append(sleepSound).toString());
            } else if (uri.equals(Settings.System.DEFAULT_ALARM_ALERT_URI)) {
                sendEvent(category, action, "Default Alarm Ringtone");
            } else if (uri.equals(appController.getTimerSoundUri())) {
                sendEvent(category, action, "Default Timer Ringtone");
            } else if (ClockUtils.emptyUri.equals(uri)) {
                sendEvent(category, action, "Silent Ringtone");
            } else if (uri.equals(appController.getFallbackUri())) {
                sendEvent(category, action, "Fallback Ringtone");
            } else if (uri.toString().contains("media/internal")) {
                sendEvent(category, action, "Internal");
            } else {
                sendEvent(category, action, "File");
            }
            return;
        }
        sendEvent(category, action, ringtoneType.eventCategory.label);
    }
    public static void screensaverEvent(final UserAction action, final String label) {
        sendEvent(EventCategory.SCREENSAVER, action, label);
    }
    public static void settingsEvent(final UserAction action, final String label) {
        sendEvent(EventCategory.SETTINGS, action, label);
    }
    public static void snackbarEvent(final UserAction action, final String label) {
        sendEvent(EventCategory.SNACKBAR, action, label);
    }
    public static void stopwatchEvent(final UserAction action, final String label) {
        sendEvent(EventCategory.STOPWATCH, action, label);
    }
    public static void timerEvent(final UserAction action, final String label) {
        sendEvent(EventCategory.TIMER, action, label);
    }
    /**
     * start must be a reading of SystemClock.elapsedRealtime(), since elapsed is measured against
     * that same clock.
     */
    public static void sendTiming(long start, EventCategory alarm, TimingMetric alarmParsing) {
        AnalyticsDispatcher recorder = EventLogger.INSTANCE.hub;
        final long elapsed = SystemClock.elapsedRealtime() - start;
        // Samples that are not positive, or are 1,200,000 ms (20 minutes) or more, are dropped
        // without notice.
        if (elapsed > 0 && elapsed < DateUtils.MINUTE_IN_MILLIS * 20) {
            recorder.recordTiming(elapsed, alarm, alarmParsing);
        }
    }
    public static boolean isAtLeastNougat()
    {
        // API level 24 is Android 7.0 Nougat.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
