package unnamed;

/**
 * The app's block of client flags (ClientFlagsImpl reads them by index; the flag service keeps
 * their names), reached through ClientFlagsFacade.
 */
public interface ClientFlags {
    long getConnectTimeoutMillis();
    long getMaxConnections();
    long getMaxRetries();
    long getMinBatchSize();
    long getReadTimeoutMillis();
    long getBackoffFactor();
    long getMaxPayloadBytes();
    String getServerUrl();
    boolean isVerboseLogging();
    boolean isCacheEnabled();
    boolean isCompressionEnabled();
    boolean isBatchingEnabled();
    boolean isRetryEnabled();
    boolean isDebugEnabled();
    boolean isMetricsEnabled();
    boolean isTracingEnabled();
    boolean isSecureEnabled();
    boolean isDeferredEnabled();
    boolean isAsyncEnabled();
    boolean isOfflineEnabled();
    boolean isPersistEnabled();
    boolean isCheckEnabled();
    boolean isStrictEnabled();
}
