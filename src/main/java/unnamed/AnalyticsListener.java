/*
 * Receiver for analytics events and timings, implemented by the logging, analytics and shortcut
 * reporters.
 */
package unnamed;

public interface AnalyticsListener
{
    void onEvent(EventCategory category, UserAction action, String label);
    void onTiming(EventCategory category, TimingMetric metric, long elapsedTime);
}
