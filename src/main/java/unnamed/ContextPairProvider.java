package unnamed;

import android.content.Context;

public final class ContextPairProvider implements Provider2 {

  private final Provider3 contextSource;
  private final Provider3 dependencySource;

  /**
   * Each call builds a new checker. contextSource must be a ContextProvider2 and dependencySource
   * must yield a SystemStateMonitor, or the cast throws.
   */
  @Override
  public final BedtimeFeatureChecker get() {
    Context context = ((ContextProvider2) contextSource).getContext();
    SystemStateMonitor systemStateMonitor = (SystemStateMonitor) dependencySource.get();
    return new BedtimeFeatureChecker(context, systemStateMonitor);
  }

  public ContextPairProvider(Provider3 contextSource, Provider3 dependencySource) {
    this.contextSource = contextSource;
    this.dependencySource = dependencySource;
  }
}
