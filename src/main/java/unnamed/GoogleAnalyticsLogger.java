/*
 * Reports events and timings through a handle that a FutureTask builds on a background thread
 * started in the constructor. Each send blocks on that task, fills a builder with labels under
 * fixed keys and passes the built result to the handle. Any failure is swallowed, including a
 * failed wait, so callers see no exception.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.FutureTask;

/**
 * An analytics provider that sends events and timings to a tracker.
 */
public final class GoogleAnalyticsLogger implements AnalyticsLogger {

    private final FutureTask<byb> tracker;

    public GoogleAnalyticsLogger(Context context) {
        tracker = new FutureTask<>(new TrackerCallable(context, 1));
        ClockUtils.runInBackground(tracker);
    }

    @Override
    public final void sendEvent(EventCategory category, UserAction action, String data) {
        try {
            // Blocks until the background task has finished, and a null result skips the send.
            final byb tracker = this.tracker.get();
            if (tracker != null) {
                final bxl hitBuilder = new bxl((byte[]) null);
                hitBuilder.b("&ec", category.label);
                hitBuilder.b("&ea", action.label);
                hitBuilder.b("&el", data);

                tracker.b(hitBuilder.a());
            }
        } catch (Throwable t) {
            // Failures to report are ignored.
        }
    }

    @Override
    public final void sendTiming(EventCategory category, TimingVariable variable, long value) {
        try {
            final byb tracker = this.tracker.get();
            if (tracker != null) {
                final bxl hitBuilder = new bxl((char[]) null);
                hitBuilder.b("&utc", category.label);
                hitBuilder.b("&utv", variable.label);
                // The timing value is sent as a decimal string, so 1500 becomes "1500".
                hitBuilder.b("&utt", Long.toString(value));

                tracker.b(hitBuilder.a());
            }
        } catch (Throwable t) {
            // Failures to report are ignored.
        }
    }
}
