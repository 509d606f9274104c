/*
 * Plain per-request record; NetworkMetricTask reads its fields from the first entry of each batch.
 */
package unnamed;

/**
 * Information about a network request.
 */
public final class NetworkRequestInfo {
  String host;
  int requestCount;
  int retryCount;
  int responseCode;
  int networkSubtype;
  String networkType;
  String carrierName;
  long startTimeMillis;
  long endTimeMillis;
  MetricExtension extension;
}
