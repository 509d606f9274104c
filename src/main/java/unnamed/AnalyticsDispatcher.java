package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands analytics events and timings to its listeners in list order, on the calling thread. The
 * logging listener (the Events and Timing logs) is registered from the start; reporters join
 * through listeners.
 */
public final class AnalyticsDispatcher {
    public final List listeners = new CopyOnWriteArrayList<AnalyticsListener>(new AnalyticsListener[] {new LoggingAnalyticsListener()});

    public final void recordTiming(long elapsedTime, EventCategory category, TimingMetric metric) {
        for (Object listener : listeners) {
            ((AnalyticsListener) listener).onTiming(category, metric, elapsedTime);
        }
    }
}
