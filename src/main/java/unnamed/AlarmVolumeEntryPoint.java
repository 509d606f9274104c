package unnamed;

/**
 * Exposes the metrics logger and, through getTimeSource, the background executor.
 */
public interface AlarmVolumeEntryPoint {
   ClearcutEventTrackerImpl getMetricsLogger();

   java.util.concurrent.Executor getTimeSource();
}
