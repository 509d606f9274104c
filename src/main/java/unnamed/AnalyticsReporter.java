/*
 * Sends analytics events and timings through a tracker that a FutureTask builds once; the task is
 * registered with Analytics at construction. Each handler blocks on trackerFuture.get() until that
 * task has run and drops the hit when the tracker is null. It copies the category, action or
 * metric labels into hit parameters. Every exception, including interruption while waiting, is
 * caught here, so reporting never throws to callers.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.FutureTask;

public final class AnalyticsReporter implements AnalyticsListener
{
    private final FutureTask<AnalyticsTracker> trackerFuture;

    public AnalyticsReporter(Context context)
    {
        trackerFuture = new FutureTask<>(new AnalyticsTrackerLoader(context));
        Analytics.register(trackerFuture);
    }

    @Override
    public final void onEvent(EventCategory category, UserAction action, String label)
    {
        try
        {
            final AnalyticsTracker tracker = trackerFuture.get();
            if (tracker == null) return;
            // the byte[] argument selects the event hit constructor
            final HitBuilder builder = new HitBuilder<>((byte[]) null);

            // &ec, &ea and &el carry the category label, the action label and the free-form label,
            // in that order.
            builder.put("&ec", category.label);
            builder.put("&ea", action.label);
            builder.put("&el", label);
            Map<String, String> map =  builder.build();
            tracker.send(map);
        }
        catch (Throwable ignored) {}
    }

    @Override
    public final void onTiming(EventCategory category, TimingMetric timingMetric, long elapsedTime)
    {
        try
        {
            final AnalyticsTracker tracker = trackerFuture.get();
            if (tracker == null) return;
            // the char[] argument selects the timing hit constructor
            final HitBuilder timing = new HitBuilder<>((char[]) null);

            timing.put("&utc", category.label);
            timing.put("&utv", timingMetric.label);
            // The duration is sent as a decimal string in whatever unit the caller used; logTiming
            // passes milliseconds, so 1500 becomes "1500".
            timing.put("&utt", Long.toString(elapsedTime));

            Map<String, String> map = timing.build();
            tracker.send(map);
        }
        catch (Throwable ignored) {}
    }
}
