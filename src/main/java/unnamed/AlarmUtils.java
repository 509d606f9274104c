/*
 * Static helpers for two jobs: piecewise-linear lookup in a sample table and routing analytics
 * (the countdown RemoteViews are CountdownTimerViews'). Every event helper ends in dispatch, which calls
 * each listener of the shared AnalyticsDispatcher in turn. logTiming filters the duration first
 * and then hands it to the dispatcher's recordTiming.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlarmUtils
{

    /**
     * Treats values as samples spaced step apart across 0..1 and interpolates linearly between
     * neighbours; it needs at least two samples. Example: with five samples, step 0.25 and value
     * 0.6, index is 2 and the result is values[2] + 0.4 * (values[3] - values[2]). An input at or
     * beyond either end returns the constant 0 or 1, not the first or last sample.
     */
    public static float interpolate(float values[], float step, float value)
    {
        if (value >= 1f)
        {
            return 1f;
        }
        else if (value <= 0f)
        {
            return 0f;
        }

        // min keeps index + 1 inside the array even if the product rounds up to the last index.
        int index = Math.min((int) ((values.length - 1) * value), values.length - 2);
        return values[index] + (value - step * index) / step * (values[index + 1] - values[index]);
    }


    /**
     * These helpers only fix the category before calling dispatch, as the settings, snackbar,
     * stopwatch and bedtime variants below also do.
     */
    public static void logAlarmEvent(UserAction action, String msg)
    {
        dispatch(EventCategory.ALARM, action, msg);
    }

    public static void logTimerEvent(UserAction action, String msg)
    {
        dispatch(EventCategory.TIMER, action, msg);
    }

    public static void logClockEvent(UserAction action, String msg)
    {
        dispatch(EventCategory.CLOCK, action, msg);
    }

    public static void dispatch(EventCategory category, UserAction action, String msg)
    {
        // Listeners run in list order on the calling thread. Nothing here catches exceptions, so
        // one thrown by a listener stops the remaining listeners and reaches the caller.
        final AnalyticsDispatcher hub = EventLogger.INSTANCE.hub;
        List<AnalyticsListener> listeners = (List<AnalyticsListener>) hub.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++)
        {
            listeners.get(i).onEvent(category, action, msg);
        }
    }

    public static void logRingtoneEvent(EventCategory category, UserAction action, Uri uri)
    {
        final ClockFacade clock = ClockFacade.INSTANCE;
        final RingtoneType type = RingtoneType.fromUri(uri);
        // Only system ringtones get a detailed label; every other type reports its own label.
        if (type == RingtoneType.SYSTEM)
        {
            final int sleepSoundIndex = clock.getSleepSoundIndex(uri);
            // A non-negative index marks a sleep sound, which takes precedence over every URI
            // check below; for example, index 2 reports Sleep Sound 2.
            if (sleepSoundIndex < 0)
            {
                // The checks run in this order and the first match wins; a URI that matches none
                // of them and is not under internal media is reported as File.
                if (uri.equals(Settings.System.DEFAULT_ALARM_ALERT_URI))
                {
                    dispatch(category, action, "Default Alarm Ringtone");
                }
                else if (uri.equals(clock.getTimerSoundUri()))
                {
                    dispatch(category, action, "Default Timer Ringtone");
                }
                else if (ClockUtils.emptyUri.equals(uri))
                {
                    dispatch(category, action, "Silent Ringtone");
                }
                else if (uri.equals(clock.getFallbackUri()))
                {
                    dispatch(category, action, "Fallback Ringtone");
                }
                else if (uri.toString().contains("media/internal"))
                {
                    dispatch(category, action, "Internal");
                }
                else
                {
                    dispatch(category, action, "File");
                }
            }
            else
            {
                dispatch(category, action, "Sleep Sound " + sleepSoundIndex);
            }
        }
        else
        {
            dispatch(category, action, type.eventCategory.label);
        }
    }

    public static void logSettingsEvent(UserAction action, String message)
    {
        AlarmUtils.dispatch(EventCategory.SETTINGS, action, message);
    }

    public static void logSnackbarEvent(UserAction action, String s)
    {
        AlarmUtils.dispatch(EventCategory.SNACKBAR, action, s);
    }

    public static void logStopwatchEvent(UserAction action, String msg)
    {
        AlarmUtils.dispatch(EventCategory.STOPWATCH, action, msg);
    }

    public static void logBedtimeEvent(UserAction action, String msg)
    {
        AlarmUtils.dispatch(EventCategory.BEDTIME, action, msg);
    }

    public static void logTiming(long start, EventCategory category, TimingMetric metric)
    {
        final AnalyticsDispatcher hub = EventLogger.INSTANCE.hub;
        // start must be an elapsedRealtime reading. Only durations above zero and under 20 minutes
        // (1,200,000 ms) are recorded, so a start taken 25 minutes earlier is dropped.
        long delta = SystemClock.elapsedRealtime() - start;
        long limit = TimeUnit.MINUTES.toMillis(20);
        if (delta > 0 && delta < limit) hub.recordTiming(delta, category, metric);
    }

    public void onChanged()
    {
        throw null;
    }

    public void onRangeChanged(int start, int count)
    {
        throw null;
    }

    public void onRangeChanged(int start, int count, Object payload)
    {
        throw null;
    }

    public void onRangeInserted(int start, int count)
    {
        throw null;
    }

    public void onRangeRemoved(int start, int count)
    {
        throw null;
    }

}
