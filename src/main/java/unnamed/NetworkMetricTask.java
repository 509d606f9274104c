/*
 * Runs one drained batch of NetworkRequestInfo for NetworkMetricCollector as a FutureCallable.
 * call reads the collector's metricService and networkExtensionProvider. An empty batch becomes an
 * empty NetworkSummary inside a MetricEvent, which is submitted, and the future from
 * MetricService.submit is returned. A non-empty batch fills NetworkRequest and NetworkCounts
 * builders instead. Every builder follows one rule: if isBuilt is set, copyOnWrite runs and the
 * flag is cleared before its instance is changed.
 */
package unnamed;

/**
 * Builds the network metric event for a batch of requests and submits it to the metric service.
 */
public final class NetworkMetricTask implements FutureCallable {
  public NetworkMetricTask(NetworkMetricCollector collector, NetworkRequestInfo[] requests) {
    this.collector = collector;
    this.requests = requests;
  }

  @Override
  public ResultFuture call() {
    NetworkMetricCollector collector = this.collector;
    NetworkRequestInfo[] pendingRequests = this.requests;
    MetricService metricService = collector.metricService;
    MetricBuilder metricBuilder = Metrics.newBuilder();

    // This is resolved before branching, so both paths have the extension provider.
    NetworkExtensions networkExtensions = collector.networkExtensionProvider.get();
    HealthStatsProtoBuilder networkMetricProtoBuilder = NetworkSummary.DEFAULT_INSTANCE.newBuilder();
    if (pendingRequests.length > 0) {
      HealthStatsProtoBuilder networkRequestProtoBuilder =
          NetworkRequest.DEFAULT_INSTANCE.newBuilder();

      NetworkRequestInfo firstRequest = pendingRequests[0];
      int requestCount = firstRequest.requestCount;
      int responseCode = firstRequest.responseCode;
      long startTimeMillis = firstRequest.startTimeMillis;
      long endTimeMillis = firstRequest.endTimeMillis;
      int networkSubtype = firstRequest.networkSubtype;
      // A builder that has already produced a message must copy its instance first; writing in
      // place would change the message already handed out.
      if (networkRequestProtoBuilder.isBuilt) {
        networkRequestProtoBuilder.copyOnWrite();
        networkRequestProtoBuilder.isBuilt = false;
      }

      // Populate network request proto.
      ((NetworkRequest) networkRequestProtoBuilder.instance).bitField0 |= 0x20;
      ((NetworkRequest) networkRequestProtoBuilder.instance).retryCount =  0;
      int retryCount = pendingRequests[0].retryCount;
      HealthStatsProtoBuilder counts = NetworkCounts.DEFAULT_INSTANCE.newBuilder();
      int countsRetryCount = pendingRequests[0].retryCount;
      if (counts.isBuilt) {
        counts.copyOnWrite();
        counts.isBuilt = false;
      }
      ((NetworkCounts) counts.instance).bitField0 |= 0x1;
      ((NetworkCounts) counts.instance).count = 0;
      NetworkCounts requestCounts = (NetworkCounts) counts.build();
      if (networkRequestProtoBuilder.isBuilt) {
        networkRequestProtoBuilder.copyOnWrite();
        networkRequestProtoBuilder.isBuilt = false;
      }
      // null check
      requestCounts.getClass();
      ((NetworkRequest) networkRequestProtoBuilder.instance).counts  = requestCounts;
      ((NetworkRequest) networkRequestProtoBuilder.instance).bitField0 |= 0x400000;
      String carrierName = pendingRequests[0].carrierName;
      String networkType = pendingRequests[0].networkType;
      if (!StringChecks.isNullOrEmpty(null)) {
        throw null;
      }

      if (networkRequestProtoBuilder.isBuilt) {
        networkRequestProtoBuilder.copyOnWrite();
        networkRequestProtoBuilder.isBuilt = false;
      }
      ((NetworkRequest) networkRequestProtoBuilder.instance).responseCode = 0;
      ((NetworkRequest) networkRequestProtoBuilder.instance).bitField0 |= 0x100;

      ((MetricExtensionProvider) networkExtensions.metricExtensionProvider).getMetricExtension();
      String host = pendingRequests[0].host;
      MetricExtension metricExtension = pendingRequests[0].extension;
      throw null;
    } else {
      // This branch is reached only for an empty batch. flushPendingMetrics never creates a task
      // for one, but the task handles it by sending an event whose summary has no fields set.
      HealthStatsProtoBuilder networkMetricEventProto = MetricEvent.DEFAULT_INSTANCE.newBuilder();
      if (networkMetricEventProto.isBuilt) {
        networkMetricEventProto.copyOnWrite();
        networkMetricEventProto.isBuilt = false;
      }
      // networkMetricProtoBuilder was never written to, so the summary is the default
      // NetworkSummary.
      NetworkSummary summary = (NetworkSummary) networkMetricProtoBuilder.build();
      // null check
      summary.getClass();
      ((MetricEvent) networkMetricEventProto.instance).summary = summary;
      ((MetricEvent) networkMetricEventProto.instance).bitField0 |= 0x20;

      // getMetricExtension is called here only for its possible failure. An exception is logged
      // and the event is still submitted, since the call's result is not used.
      try {
        ((MetricExtensionProvider) networkExtensions.metricExtensionProvider).getMetricExtension();
      } catch (Exception e) {
        ((LogRecord) NetworkExtensions.LOGGER.get()).withCause(e)
            .withInjectedLogSite("com/google/android/libraries/performance/primes/metrics/network/NetworkMetricCollector",
                "getMetric",
                239,
                "NetworkMetricCollector.java")
            .log("Exception while getting network metric extension!");
      }
      metricBuilder.setMetric(
          (MetricEvent) networkMetricEventProto.build());
      // The task's result is the future returned by MetricService.submit.
      return metricService.submit(metricBuilder.build());
    }
  }

  /**
   * The collector supplies metricService and networkExtensionProvider; requests is the array
   * drained by flushPendingMetrics and is used as given.
   */
  public final NetworkMetricCollector collector;
  public final NetworkRequestInfo[] requests;
}
