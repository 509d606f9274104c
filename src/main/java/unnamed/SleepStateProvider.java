package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class SleepStateProvider implements ktq {

  private final ktv contextProvider;
  private final ktv notificationHelperProvider;
  private final Provider timeFormatterProvider;
  private final Provider datePatternProvider;

  public SleepStateProvider(
      ktv contextProvider,
      ktv notificationHelperProvider,
      ktv timeFormatterProvider,
      ktv datePatternProvider) {
    this.contextProvider = contextProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.datePatternProvider = datePatternProvider;
  }

  @Override
  public final WidgetStateStore b() {
    Context context = ((ApplicationContextProvider) contextProvider).getContext();
    NotificationSupport notificationHelper = (NotificationSupport) notificationHelperProvider.b();
    StateHolder timeFormatter = ((PairSupplier) timeFormatterProvider).get();
    AlarmDateFormats datePattern = ((PageCacheProvider) datePatternProvider).get();
    return new WidgetStateStore(context, notificationHelper, timeFormatter, datePattern);
  }
}
