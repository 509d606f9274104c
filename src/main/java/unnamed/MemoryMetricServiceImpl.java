/*
 * Memory metric service that owns the recorder, configuration and sampling objects used by
 * MemoryEventRecorder. The constructor builds the MetricRecorder from the factory, giving it a
 * supplier backed by the configuration provider. start and stop are synchronized and manage one
 * MemoryMonitor: start creates it and registers its listeners once, and stop unregisters both
 * listeners and clears it. recordEvent sends work through recordEventInternal, which submits a new
 * MemoryEventRecorder to taskRunner.executeAsync and returns that future.
 */
package unnamed;

import android.app.Application;
import javax.inject.Provider;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Implementation of {@link MemoryMetricService}. */
final class MemoryMetricServiceImpl extends MemoryMetricService implements MetricServiceLifecycle {

  public static final Logger2 logger = Logger2.create("com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricServiceImpl");

  public final Application application;
  public final AsyncExecutor executor;
  public final Provider<MemoryConfigurations> configProvider;
  public final MemoryUsageCapture memorySettings;

  public final MetricRecorder taskRunner;

  private MemoryMonitor memoryMonitor;

  public MemoryMetricServiceImpl(
      MetricRecorderFactory taskRunnerFactory,
      Application application,
      AsyncExecutor executorService,
      Provider<MemoryConfigurations> configProvider,
      MemoryUsageCapture memorySettings) {
    super();
    // taskRunner is created from the constructor parameters before any field is assigned, so it
    // does not depend on field order.
    taskRunner =
        taskRunnerFactory.create(
            executorService, SupplierWrapper.wrap(new MemoryConfigSupplier(configProvider)));
    this.application = application;
    this.executor = executorService;
    this.configProvider = configProvider;
    this.memorySettings = memorySettings;
  }

  @Override
  public final void release() {}

  @Override
  public final synchronized void start() {
    // Because of this null check, repeated start calls keep the existing monitor until stop clears
    // it.
    if (memoryMonitor == null) {
      MemoryRecordTrigger memoryTrigger = new MemoryRecordTrigger(this);
      memoryMonitor =
          new MemoryMonitor(
              memoryTrigger, application, new MemoryMonitorCallback(this));
      // getAndSet marks the new monitor as started. If it was already true, the listeners are not
      // registered, but memoryMonitor stays set.
      if (memoryMonitor.started.getAndSet(true)) {
        LogRecord logEntry = MemoryMonitor.logger.atWarning();
        logEntry.withInjectedLogSite(
            "com/google/android/libraries/performance/primes/metrics/memory/MemoryMetricMonitor",
            "start",
            112,
            "MemoryMetricMonitor.java");
        logEntry.log("Memory Monitor has already started. This MemoryMetricMonitor.start() is ignored.");
        return;
      }
      memoryMonitor.lifecycleMonitor.register(memoryMonitor.lifecycleListener);
      memoryMonitor.lifecycleMonitor.register(memoryMonitor.memoryListener);
    }
  }

  @Override
  public final synchronized void stop() {
    if (memoryMonitor != null) {
      memoryMonitor.lifecycleMonitor.unregister(memoryMonitor.lifecycleListener);
      memoryMonitor.lifecycleMonitor.unregister(memoryMonitor.memoryListener);
      // Clearing the field lets a later start build and register a fresh monitor.
      memoryMonitor = null;
    }
  }

  @Override
  public final ResultFuture<Void> recordEvent(String eventName) {
    // Public calls always use the UNKNOWN event type, no tag and true for dispatchAtEnd.
    return recordEventInternal(eventName, true, MemoryEventType.UNKNOWN, null);
  }

  final ResultFuture<Void> recordEventInternal(
      String eventName, boolean dispatchAtEnd, MemoryEventType eventType, String tag) {
    return taskRunner.executeAsync(new MemoryEventRecorder(this, eventName, eventType, dispatchAtEnd, tag));
  }

  private final AtomicReference<MemoryEventMarker> lastMemoryEvent =
      new AtomicReference<>(MemoryEventMarker.NONE);

  private final ConcurrentHashMap<String, MemoryEventMarker> partialMemoryMetrics =
      new ConcurrentHashMap<>();
}
