/*
 * A read-only set of flag getters, with no setters: long values for delays, attempt limits, byte
 * sizes and timeouts, FlagSettingsProto policies, and on/off switches; implementations decide
 * where each value comes from.
 */
package unnamed;

/**
 * The app's startup and batching flags, indexed in one flag block (StartupFlagsImpl).
 * DismissAlarmTask reads isStartupEnabled through StartupFlagsFacade.
 */
public interface StartupFlags {
    long getInitialDelayMillis();
    long getRetryDelayMillis();
    long getMaxAttempts();
    long getBuildVersion();
    long getCacheTimeoutMillis();
    long getCacheMaxAttempts();
    long getMaxBatchBytes();
    long getMaxEventBytes();
    long getBatchTimeoutMillis();
    long getBatchMaxAttempts();
    long getSessionTimeoutMillis();
    long getIdleTimeoutMillis();
    long getIdleMaxAttempts();
    /**
     * The four policies share one proto type, so callers pick among them by getter.
     */
    FlagSettingsProto getDefaultPolicy();
    FlagSettingsProto getFallbackPolicy();
    FlagSettingsProto getSecondaryPolicy();
    FlagSettingsProto getTertiaryPolicy();
    /**
     * The five on/off switches that close the interface.
     */
    boolean isAlphaEnabled();
    boolean isBetaEnabled();
    boolean isStartupEnabled();
    boolean isSecondaryEnabled();
    boolean isTertiaryEnabled();
    boolean isQuaternaryEnabled();
}
