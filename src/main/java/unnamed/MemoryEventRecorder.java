/*
 * Samples memory usage and records it as a MemoryEvent through the owning service's
 * MetricRecorder. call reads the service's configuration on every run. It may force garbage
 * collection first, then looks up an optional metric extension. It then samples either a process
 * from ActivityManager's running-process list or the current process, puts the sample into a
 * MemoryEvent builder and passes the built event to taskRunner.record. The constructor only stores
 * the service and the event parameters that call uses later.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Builds a memory event and records it through the service's recorder. */
final class MemoryEventRecorder implements FutureCallable {
  @Override
  public final ResultFuture call() {
    // Run garbage collection before sampling memory.
    if (((MemoryConfigProvider) service.configProvider).get().forceGcBeforeRecord()) {
      // Calling gc again after runFinalization lets objects released by finalizers be collected
      // too, before memory is sampled.
      System.gc();
      System.runFinalization();
      System.gc();
    }
    MetricExtension extension = null;
    MetricExtensionProvider extensionProvider =
        (MetricExtensionProvider)
            ((MemoryConfigProvider) service.configProvider).get().metricExtensionProvider().orNull();
    if (extensionProvider != null) {
      try {
        extension = extensionProvider.getMetricExtension();
      } catch (RuntimeException e) {
        LogRecord logEntry = MemoryMetricServiceImpl.logger.atError();
        logEntry.withCause(e);
        logEntry.withInjectedLogSite(
            "com/google/android/libraries/performance/primes/metrics/memory"
                + "/MemoryMetricServiceImpl",
            "lambda$recordEvent$7",
            321,
            "MemoryMetricServiceImpl.java");
        logEntry.log("Metric extension provider failed.");
      }
    }

    if (((MemoryConfigProvider) service.configProvider).get().recordMemoryPerProcess()) {
      ActivityManager activityManager = SystemServices.getActivityManager(service.application);
      List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
      // If the list is null, no event is recorded and call falls through to the
      // immediately completed null future at the end.
      if (list != null) {
        List<ResultFuture<?>> returnList = new ArrayList<>(list.size());
        String packageName = service.application.getPackageName();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
          ActivityManager.RunningAppProcessInfo runningAppInfo = iterator.next();
          if (!runningAppInfo.processName.startsWith(packageName)) {
            continue;
          }
          int sdkVersion = Build.VERSION.SDK_INT;
          int pid = runningAppInfo.pid;
          String process = runningAppInfo.processName;
          MessageBuilder builder = MemoryEvent.DEFAULT_INSTANCE.createBuilder();
          MemoryUsage memorySample = service.memorySettings.capture(eventType, pid, process, tag);
          // The builder's instance is changed directly below, so a builder already marked as built
          // is copied first and its flag is cleared.
          if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
          }
          MemoryEvent event = (MemoryEvent) builder.instance;
          // getClass throws NullPointerException if capture returned null, so the event field is
          // never set to null.
          memorySample.getClass();
          event.memoryUsage = memorySample;
          event.bitField0 |= 1;
          ResultFuture<?> result =
              service.taskRunner.record(
                  eventName, enabled, (MemoryEvent) builder.build(), extension, null);
          returnList.add(result);
        }
        // Combine the recordings into a single future.
        AllFuturesCombiner combiner =
            new AllFuturesCombiner<>(true, FrozenList.copyOf((Iterable) returnList));
        NullResultCallable resultCallable = new NullResultCallable();
        SameThreadExecutor executor = SameThreadExecutor.INSTANCE;
        return new CombinedResultFuture<>(
            combiner.futures, combiner.allMustSucceed, executor, resultCallable);
      }
    } else {
      MessageBuilder builder = MemoryEvent.DEFAULT_INSTANCE.createBuilder();
      // Without per-process recording, the sample comes from this process's own pid with no
      // process name.
      MemoryUsage memorySample =
          service.memorySettings.capture(
              eventType, android.os.Process.myPid(), /* processName= */ null, tag);
      if (builder.isBuilt) {
        builder.copyOnWrite();
        builder.isBuilt = false;
      }
      MemoryEvent event = (MemoryEvent) builder.instance;
      memorySample.getClass();
      event.memoryUsage = memorySample;
      event.bitField0 |= 1;
      return service.taskRunner.record(
          eventName, enabled, (MemoryEvent) builder.build(), extension, null);
    }
    return CompletedFutures.immediate(null);
  }

  /**
   * enabled is passed on unchanged to taskRunner.record. recordEventInternal supplies it from its
   * dispatchAtEnd argument.
   */
  public MemoryEventRecorder(MemoryMetricServiceImpl memoryMetricServiceImpl, String eventName, MemoryEventType eventType, boolean enabled, String tag) {
    this.service = memoryMetricServiceImpl;
    this.eventName = eventName;
    this.eventType = eventType;
    this.enabled = enabled;
    this.tag = tag;
  }

  private final MemoryMetricServiceImpl service;
  private final String eventName;
  private final MemoryEventType eventType;
  private final boolean enabled;
  private final String tag;
}
