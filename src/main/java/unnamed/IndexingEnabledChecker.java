/*
 * Decides whether alarms, timers and the stopwatch may be indexed. It compares the installed
 * search app's version code with a per-feature maximum read from CachedFlagHolderH. A per-feature
 * force flag overrides that comparison. All three public checks share one lazily looked-up version
 * code, so after a successful lookup the package manager is not queried again for this instance.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Checks if indexing is enabled. Indexing is enabled based on the flags and the version of the
 * search application.
 */
public final class IndexingEnabledChecker {

  /**
   * Null means either not yet looked up or the app was not found. Because null is never treated as
   * a cached answer, a missing app is looked up again on every later call.
   */
  private volatile Long cachedAgsaVersion;
  private final Context context;
  private final Logger2 logger;

  public IndexingEnabledChecker(final Context context) {
    this.context = context;
    this.logger = Logger2.create("com/android/deskclock/indexing/util/IndexingEnabledChecker");
  }

  /** Returns the cached search app version, looking it up once; null if the app is missing. */
  private final Long getAgsaVersion(final Context context) {
    Long l = this.cachedAgsaVersion;
    if(l != null) {
      return l;
    }

    Long version;

    try {
      final PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.google.android.googlequicksearchbox", 0);

      Intrinsics.checkNotNullExpressionValue(packageInfo, "getPackageInfo(...)");

      version = packageInfo.getLongVersionCode();
    }
    catch(final PackageManager.NameNotFoundException ex) {
      ((LogRecord) ((LogRecord) this.logger.atSevere()).withCause(ex)
          .withInjectedLogSite("com/android/deskclock/indexing/util/IndexingEnabledChecker", "getAgsaVersion", 92,
          "IndexingEnabledChecker.kt")).log("Failed to find search app.");
      version = null;
    }

    // The write is not locked, so two first calls on different threads may both query the package
    // manager before either stores its result.
    this.cachedAgsaVersion = version;

    return version;
  }

  /**
   * The upper bound is inclusive and the version must be positive. For example, version 5 against
   * a maximum of 5 passes, against 4 fails, and a null or zero version always fails.
   */
  private static final boolean isVersionInRange(final Long l, final long n) {
    return l != null && l > 0L && l <= n;
  }

  /**
   * Returns whether alarm indexing is enabled.
   */
  public final boolean isAlarmIndexingEnabled() {
    // The version is looked up before the force flag is read, so the lookup and its possible
    // failure log happen even when indexing is forced.
    final Long agsaVersion = this.getAgsaVersion(this.context);
    final CachedFlagHolderH flagHolder = CachedFlagHolderH.INSTANCE;
    final boolean inRange = isVersionInRange(agsaVersion, flagHolder.get().alarmIndexingMaxVersion());
    // The force flag wins even when the search app is missing or its version is out of range.
    return flagHolder.get().forceAlarmIndexing() || inRange;
  }

  /**
   * Returns whether stopwatch indexing is enabled.
   */
  public final boolean isStopwatchIndexingEnabled() {
    final Long agsaVersion = this.getAgsaVersion(this.context);

    final CachedFlagHolderH flagHolder = CachedFlagHolderH.INSTANCE;
    final boolean inRange = isVersionInRange(agsaVersion, flagHolder.get().stopwatchIndexingMaxVersion());
    return flagHolder.get().forceStopwatchIndexing() || inRange;
  }

  /**
   * Returns whether timer indexing is enabled.
   */
  public final boolean isTimerIndexingEnabled() {
    final Long agsaVersion = this.getAgsaVersion(this.context);

    final CachedFlagHolderH flagHolder = CachedFlagHolderH.INSTANCE;
    final boolean inRange = isVersionInRange(agsaVersion, flagHolder.get().timerIndexingMaxVersion());
    return flagHolder.get().forceTimerIndexing() || inRange;
  }
}
