/*
 * Writes every event to the Events logger and every timing to the Timing logger, passing the
 * category, action and metric objects, whose toString returns their label. An event with a null
 * label prints only its category and action.
 */
package unnamed;

public final class LoggingAnalyticsListener implements AnalyticsListener
{
    private static final Logger EVENTS_LOG = new Logger("Events");
    private static final Logger TIMING_LOG = new Logger("Timing");

    @Override
    public final void onEvent(EventCategory eventCategory, UserAction userAction, String s1)
    {
        if (s1 != null)
        {
            EVENTS_LOG.info("[%s] [%s] [%s]", eventCategory, userAction, s1);
        }
        else
        {
            EVENTS_LOG.info("[%s] [%s]", eventCategory, userAction);
        }
    }

    @Override
    public final void onTiming(EventCategory eventCategory, TimingMetric timingMetric, long l)
    {
        TIMING_LOG.info("[%s] [%s]: %d ms", eventCategory, timingMetric, l);
    }
}
