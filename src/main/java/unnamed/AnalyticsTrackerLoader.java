/*
 * Builds the analytics tracker once, inside the FutureTask that AnalyticsReporter creates, from
 * the AnalyticsInstance obtained with the application context. It initializes the tracker while
 * holding the instance's lock, then removes the tracker's callback from the instance's callback
 * list and sets the &aip field.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

final class AnalyticsTrackerLoader implements Callable<AnalyticsTracker>
{
    private final Context context;

    @Override
    public final AnalyticsTracker call()
    {
        final AnalyticsTracker tracker;
        final Context context = this.context;

        try
        {
            final AnalyticsInstance instance = AnalyticsInstance.getInstance(context.getApplicationContext());
            instance.enabled = false;
            synchronized (instance)
            {
                tracker = new AnalyticsTracker(instance.components, "UA-XXXXXXXX-X");
                tracker.initialize();
            }
            final TrackerCallback callback = tracker.callback;
            final long callbackValue = callback.value;
            // unregister the tracker's callback from the analytics instance
            final AnalyticsInstance owner = callback.getAnalytics();
            final TrackerCallback registered = callback.tracker.callback;
            owner.callbacks.remove(registered);
            tracker.set("&aip", "1"); // anonymize ip address
        }
        catch (Throwable t)
        {
            // Any failure, even an Error, yields null instead of an exception, and both
            // AnalyticsReporter handlers then skip sending.
            return null;
        }

        return tracker;
    }

    public AnalyticsTrackerLoader(Context context)
    {
        this.context = context;
    }
}
