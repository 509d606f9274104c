package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextPairProvider implements Factory {

  private final Provider contextSource;
  private final Provider dependencySource;

  /**
   * Each call builds a new checker. contextSource must be an ApplicationContextProvider and dependencySource
   * must yield a SystemStateMonitor, or the cast throws.
   */
  @Override
  public final BedtimeFeatureChecker get() {
    Context context = ((ApplicationContextProvider) contextSource).getContext();
    SystemStateMonitor systemStateMonitor = (SystemStateMonitor) dependencySource.get();
    return new BedtimeFeatureChecker(context, systemStateMonitor);
  }

  public ContextPairProvider(Provider contextSource, Provider dependencySource) {
    this.contextSource = contextSource;
    this.dependencySource = dependencySource;
  }
}
