/*
 * Dagger factory that builds the WidgetStateStore BedtimeModelImpl takes as
 * notificationDependencies, from four injected providers: the application context, the
 * notification support, a state holder and the date formats. Each get call resolves all four and
 * returns a new store.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SleepStateProvider implements Factory {

  private final Provider contextProvider;
  private final Provider notificationHelperProvider;
  private final Provider timeFormatterProvider;
  private final Provider datePatternProvider;

  public SleepStateProvider(
      Provider contextProvider,
      Provider notificationHelperProvider,
      Provider timeFormatterProvider,
      Provider datePatternProvider) {
    this.contextProvider = contextProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.datePatternProvider = datePatternProvider;
  }

  @Override
  public final WidgetStateStore get() {
    // The context and date formats are obtained by casting to concrete provider types rather than
    // through Provider.get; any other provider kind fails with a ClassCastException.
    Context context = ((ApplicationContextProvider) contextProvider).getContext();
    NotificationSupport notificationHelper = (NotificationSupport) notificationHelperProvider.get();
    StateHolder timeFormatter = ((PairSupplier) timeFormatterProvider).get();
    AlarmDateFormats datePattern = ((PageCacheProvider) datePatternProvider).get();
    return new WidgetStateStore(context, notificationHelper, timeFormatter, datePattern);
  }
}
