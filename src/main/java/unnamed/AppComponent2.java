package unnamed;

/**
 * Exposes the metrics logger and, through getTimeSource, a BackgroundExecutor.
 */
public interface AppComponent2 {
   ClearcutEventTrackerImpl getMetricsLogger();

   BackgroundExecutor getTimeSource();
}
