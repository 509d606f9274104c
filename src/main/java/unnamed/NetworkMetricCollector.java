/*
 * Queues network requests and hands them in batches to a metric service. The constructor builds
 * the MetricService from the given factory and registers the collector with the lifecycle tracker.
 * Each activity start then calls flushPendingMetrics, which drains the pending list under a lock
 * and schedules a NetworkMetricTask for the drained array on the scheduler. While flushAttempts is
 * positive, flushing is deferred and retried every second instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetworkMetricCollector extends ActivityCallbacks implements MetricCollector, AppStateListener {
  @Override public void onBackground() {}
  @Override
  public void onActivityStarted(Activity activity) {
    flushPendingMetrics();
  }

  public NetworkMetricCollector(
      MetricServiceFactory metricServiceFactory,
      Context context,
      AppLifecycleTracker lifecycleRegistry,
      ScheduledExecutor scheduledExecutor,
      LazyValue<NetworkConfigurations> metricConfigProvider,
      LazyValue<NetworkExtensions> networkExtensionProvider,
      ValueProvider<ProtoMessage> processSystemHealthProtoProvider,
      Executor backgroundExecutor) {
    // The service gets the background executor and the config provider; the scheduler is kept only
    // for flushPendingMetrics.
    this.metricService =
        metricServiceFactory.create(backgroundExecutor, metricConfigProvider, processSystemHealthProtoProvider);
    // The context is expected to be the application.
    Application application = (Application) context;
    this.scheduler = scheduledExecutor;
    this.networkExtensionProvider = networkExtensionProvider;
    lifecycleRegistry.register(this);
  }

  public ResultFuture<Void> flushPendingMetrics() {
    // While the counter is above zero, try again one second later.
    if (flushAttempts.get() > 0) {
      FutureCallable retry = this::flushPendingMetrics;
      TimeUnit unit = TimeUnit.SECONDS;
      ScheduledExecutorService executorService = scheduler;
      CallableFutureTask task = CallableFutureTask.create(retry);
      ScheduledFuture<?> future = executorService.schedule(task, 1L, unit);
      // The ScheduledFutureCanceller is tied to the scheduled future and runs through
      // InlineExecutor when the retry task completes.
      task.addListener(new ScheduledFutureCanceller(future), InlineExecutor.INSTANCE);
      return task;
    }
    NetworkRequestInfo[] requests = null;
    // Copying and clearing under the lock hands each queued request to exactly one task, even when
    // flushes overlap.
    synchronized (lock) {
      if (!pendingRequests.isEmpty()) {
        requests = pendingRequests.toArray(new NetworkRequestInfo[pendingRequests.size()]);
        pendingRequests.clear();
      }
    }
    if (requests == null) {
      // With nothing queued, a completed result is returned and no task is scheduled.
      return (ResultFuture<Void>) CompletedResult.NULL_VALUE;
    }
    // The requests array here always has at least one entry, so NetworkMetricTask takes its
    // non-empty branch.
    return CancellingScheduledCallable.run(
        new NetworkMetricTask(this, requests),
        scheduler);
  }

  public final MetricService metricService;
  private final ScheduledExecutor scheduler;
  private final Object lock = new Object();
  private final ArrayList<NetworkRequestInfo> pendingRequests = new ArrayList<>(0);
  public final LazyValue<NetworkExtensions> networkExtensionProvider;

  /**
   * Starts at zero, so flushes proceed at once unless something raises it.
   */
  private final AtomicInteger flushAttempts = new AtomicInteger();
}
