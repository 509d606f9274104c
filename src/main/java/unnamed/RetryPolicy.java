package unnamed;

// Basic retry policy for a request.
public final class RetryPolicy {

    /**
     * Defaults: a 2500 ms timeout, at most one retry, and a backoff multiplier of 1.
     */
    public RetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    /**
     * The timeout and retry count are left mutable so they can change per attempt; only the limit
     * and multiplier are fixed.
     */
    public RetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    // Timeout in milliseconds.
    public int timeoutMs;

    // Current retry count.
    public int currentRetryCount;

    // Max number of retries.
    public final int maxRetries;

    // The default timeout in milliseconds.
    private static final int DEFAULT_TIMEOUT_MS = 2500;

    // The default number of retries.
    private static final int DEFAULT_MAX_RETRIES = 1;

    // The default backoff multiplier
    private static final float DEFAULT_BACKOFF_MULT = 1f;

    // Backoff multiplier.
    public final float backoffMultiplier;
}
