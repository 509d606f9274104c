package unnamed;

/**
 * Exposes the metrics logger and, through getTimeSource, the background executor.
 */
public interface AppComponent2 {
   ClearcutEventTrackerImpl getMetricsLogger();

   java.util.concurrent.Executor getTimeSource();
}
