/*
 * Dagger factory that builds one of many objects, chosen by switchId, from three stored providers.
 * get() resolves the providers each case needs and constructs a new object on every call. Some
 * providers are cast to concrete provider types and read through their own methods. Others are
 * handed to the object unresolved or wrapped as LazyValue, so they are resolved later. The four
 * extra constructors differ only in which argument lands in which field, so what first, second and
 * third hold depends on which constructor built the instance.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Optional;

import java.util.Set;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SwitchingProvider implements Factory {
  /**
   * What each slot holds varies by case; for example, first is a context provider in case 0 and a
   * SharedPreferences provider in case 8.
   */
  private final Provider firstProvider;
  private final Provider secondProvider;
  /**
   * Ids 0 to 19 select a case; any other value builds a FontLoadRequest.
   */
  private final int switchId;
  private final Provider thirdProvider;

  public SwitchingProvider(
          Provider firstProvider,
          Provider secondProvider,
          Provider thirdProvider,
          int id) {
    // Positional order: the three providers go to first, second and third as passed.
    this.switchId = id;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public final Object get() {
    switch (this.switchId) {
      case 0:
        // Case 0 feeds BackupAlarmScheduler. The first slot must be an ApplicationContextProvider
        // whose context is read directly, while the clock and the tracker come from get().
        ApplicationContextProvider contextProvider2 = (ApplicationContextProvider) this.firstProvider;
        Context context = contextProvider2.getContext();
        Clock clock = (Clock) this.secondProvider.get();
        ClearcutEventTrackerImpl clearcutEventTrackerImpl = (ClearcutEventTrackerImpl) this.thirdProvider.get();
        return new BackupAlarmScheduler(context, clock, clearcutEventTrackerImpl);
      case 1:
        // The third and first slots are cast to concrete provider types and read through their own
        // get(), so a plain Provider in those slots fails with ClassCastException.
        ActivityProvider activityProvider = (ActivityProvider) this.thirdProvider;
        Activity activity = activityProvider.get();
        HelperFactory helperFactory = (HelperFactory) this.firstProvider;
        ResourceHolder resourceHolder = helperFactory.get();
        Optional optional = (Optional) this.secondProvider.get();
        return new BugReportMenuItem(activity, resourceHolder, optional);
      case 2:
        ClearcutEventTrackerImpl clearcutEventTrackerImpl2 = (ClearcutEventTrackerImpl) this.firstProvider.get();
        CoroutineContext blockingContext = (CoroutineContext) this.secondProvider.get();
        // The third provider is passed on unresolved, leaving BannerViewModel to call it when
        // needed.
        Provider provider3 = this.thirdProvider;
        return new BannerViewModel(provider3, clearcutEventTrackerImpl2, blockingContext);
      case 3:
        // The second provider is again handed on unresolved, and the first is an OptionalUnwrapper
        // read via resolve().
        Provider provider32 = this.secondProvider;
        ApplicationContextProvider contextProvider22 = (ApplicationContextProvider) this.thirdProvider;
        Context context2 = contextProvider22.getContext();
        OptionalUnwrapper optionalUnwrapper = (OptionalUnwrapper) this.firstProvider;
        Optional optional2 = optionalUnwrapper.resolve();
        return new ScreenStateModel(context2, optional2, provider32);
      case 4:
        // The second slot is a SetProvider whose own get() returns the Set.
        MediaSessionBinder mediaSessionBinder = (MediaSessionBinder) this.firstProvider.get();
        SetProvider setProvider = (SetProvider) this.secondProvider;
        Set set = setProvider.get();
        CoroutineScope coroutineScope = (CoroutineScope) this.thirdProvider.get();
        return new MiscHelpers(mediaSessionBinder, set, coroutineScope);
      case 5:
        // Here the context comes from the second slot, while the third and first slots are
        // resolved through get().
        ApplicationContextProvider contextProvider23 = (ApplicationContextProvider) this.secondProvider;
        Context context3 = contextProvider23.getContext();
        BedtimeModelImpl bedtimeModelImpl = (BedtimeModelImpl) this.thirdProvider.get();
        StopwatchModel stopwatchModel = (StopwatchModel) this.firstProvider.get();
        return new SmartSpaceController(context3, bedtimeModelImpl, stopwatchModel);
      case 6:
        ApplicationContextProvider contextProvider24 = (ApplicationContextProvider) this.thirdProvider;
        Context context4 = contextProvider24.getContext();
        ScreenStateModel screenStateModel = (ScreenStateModel) this.secondProvider.get();
        OptionalUnwrapper optionalUnwrapper2 = (OptionalUnwrapper) this.firstProvider;
        Optional optional3 = optionalUnwrapper2.resolve();
        return new SnackbarPresenter(context4, screenStateModel, optional3);
      case 7:
        SystemStateMonitor systemStateMonitor = (SystemStateMonitor) this.firstProvider.get();
        Clock clock2 = (Clock) this.secondProvider.get();
        CoroutineScope coroutineScope2 = (CoroutineScope) this.thirdProvider.get();
        // Case 7 alone null-checks its resolved values, and throws with the constructor parameter
        // names given here.
        Intrinsics.checkNotNullParameter(systemStateMonitor, "packageMonitorManager");
        Intrinsics.checkNotNullParameter(clock2, "clock");
        Intrinsics.checkNotNullParameter(coroutineScope2, "backgroundScope");
        return new RecentCrashCheckProvider(coroutineScope2, clock2, systemStateMonitor);
      case 8:
        ApplicationContextProvider contextProvider25 = (ApplicationContextProvider) this.thirdProvider;
        Context context5 = contextProvider25.getContext();
        SharedPreferences sharedPreferences = (SharedPreferences) this.firstProvider.get();
        SharedHolderProvider sharedHolderProvider = (SharedHolderProvider) this.secondProvider;
        SharedHolder sharedHolder = sharedHolderProvider.get();
        return new PreferencesStore(context5, sharedPreferences, sharedHolder);
      case 9:
        ApplicationContextProvider contextProvider26 = (ApplicationContextProvider) this.secondProvider;
        Context context6 = contextProvider26.getContext();
        CoroutineScope coroutineScope3 = (CoroutineScope) this.thirdProvider.get();
        RingtoneTitleFetcherProvider ringtoneTitleFetcherProvider = (RingtoneTitleFetcherProvider) this.firstProvider;
        RingtoneTitleFetcher ringtoneTitleFetcher = ringtoneTitleFetcherProvider.get();
        return new RingtoneCache(context6, coroutineScope3, ringtoneTitleFetcher);
      case 10:
        // The fragment is read from the value field of the second slot, a FragmentHolderProvider,
        // not through a get() call.
        Object fragment = ((FragmentHolderProvider) this.secondProvider).value;
        Provider screenStateModelProvider = this.thirdProvider;
        FragmentHost fragmentHost = (FragmentHost) fragment;
        ScreenStateModel screenStateModel2 = (ScreenStateModel) screenStateModelProvider.get();
        StopwatchModel stopwatchModel2 = (StopwatchModel) this.firstProvider.get();
        return new ScreenWakeHelper(fragmentHost, screenStateModel2, stopwatchModel2);
      case 11:
        SharedPreferences sharedPreferences2 = (SharedPreferences) this.firstProvider.get();
        // The third slot is a ContextPairProvider, whose createPair() supplies the feature checker
        // instead of a get() call.
        BedtimeFeatureChecker featureChecker = ((ContextPairProvider) this.thirdProvider).createPair();
        BedtimeModelImpl bedtimeModel = (BedtimeModelImpl) this.secondProvider.get();
        return new BedtimeCardsModel(sharedPreferences2, featureChecker, bedtimeModel);
      case 12:
        // The first and second slots both resolve to a ConfigSource, and the third is a
        // SettingsProviderFactory read through its own get().
        ConfigSource settingsProvider = (ConfigSource) this.firstProvider.get();
        ConfigSource alarmProvider = (ConfigSource) this.secondProvider.get();
        SettingsProviderFactory settingsProviderFactory = (SettingsProviderFactory) this.thirdProvider;
        ResourceHolder resourceHolder3 = settingsProviderFactory.get();
        return new AlarmSyncCoordinator(settingsProvider, alarmProvider, resourceHolder3);
      case 13:
        ApplicationContextProvider contextProvider27 = (ApplicationContextProvider) this.firstProvider;
        Context context7 = contextProvider27.getContext();
        ClearcutEventTrackerImpl clearcutEventTrackerImpl3 = (ClearcutEventTrackerImpl) this.secondProvider.get();
        SettingsProviderFactory settingsProviderFactory2 = (SettingsProviderFactory) this.thirdProvider;
        ResourceHolder resourceHolder2 = settingsProviderFactory2.get();
        return new AlarmSyncDispatcher(context7, clearcutEventTrackerImpl3, resourceHolder2);
      case 14:
        // Cases 14, 15 and 16 are identical. The executor from the first slot is wrapped by the
        // object the second slot yields, and the third provider is passed through unresolved.
        ExecutorSource executorSource = (ExecutorSource) this.firstProvider;
        BlockingExecutor blockingExecutor = executorSource.getExecutor();
        ExecutorWrapperProvider executorWrapperProvider = (ExecutorWrapperProvider) this.secondProvider;
        BlockingExecutor blockingExecutor2 = executorWrapperProvider.get().wrap(blockingExecutor);
        Provider blockingExecutorProvider = this.thirdProvider;
        return new ExecutorWrapper(blockingExecutor2, blockingExecutorProvider);
      case 15:
        ExecutorSource executorSource2 = (ExecutorSource) this.firstProvider;
        BlockingExecutor blockingExecutor3 = executorSource2.getExecutor();
        ExecutorWrapperProvider executorWrapperProvider2 = (ExecutorWrapperProvider) this.secondProvider;
        BlockingExecutor blockingExecutor4 = executorWrapperProvider2.get().wrap(blockingExecutor3);
        Provider blockingExecutorProvider2 = this.thirdProvider;
        return new ExecutorWrapper(blockingExecutor4, blockingExecutorProvider2);
      case 16:
        ExecutorSource executorSource3 = (ExecutorSource) this.firstProvider;
        BlockingExecutor blockingExecutor5 = executorSource3.getExecutor();
        ExecutorWrapperProvider executorWrapperProvider3 = (ExecutorWrapperProvider) this.secondProvider;
        BlockingExecutor blockingExecutor6 = executorWrapperProvider3.get().wrap(blockingExecutor5);
        Provider blockingExecutorProvider3 = this.thirdProvider;
        return new ExecutorWrapper(blockingExecutor6, blockingExecutorProvider3);
      case 17:
        Provider provider33 = this.thirdProvider;
        String strValue = (String) provider33.get();
        Provider executorProvider = this.firstProvider;
        BackgroundExecutor backgroundExecutor = (BackgroundExecutor) executorProvider.get();
        Provider lazySource = this.secondProvider;
        // The second provider reaches UriResolver only as the LazyValue that toLazy makes from it,
        // next to the string from the third slot and the resolved executor.
        LazyValue lazyValue = ProviderHelper.toLazy(lazySource);
        return new UriResolver(strValue, backgroundExecutor, lazyValue);
      case 18:
        ApplicationContextProvider contextProvider29 = (ApplicationContextProvider) this.thirdProvider;
        Context context8 = contextProvider29.getContext();
        Provider firstProvider = this.firstProvider;
        Provider secondProvider = this.secondProvider;
        // FontLoader gets the first provider as a LazyValue but the FontCache already resolved.
        LazyValue lazyFirst = ProviderHelper.toLazy(firstProvider);
        FontCache fontCache = (FontCache) secondProvider.get();
        return new FontLoader(context8, lazyFirst, fontCache);
      case 19:
        Provider secondSource = this.secondProvider;
        Provider thirdSource = this.thirdProvider;
        Provider firstSource = this.firstProvider;
        // Unlike case 17, no provider is resolved here: all three go in as LazyValues, in second,
        // third, first order.
        LazyValue lazySecond = ProviderHelper.toLazy(secondSource);
        LazyValue lazyThird = ProviderHelper.toLazy(thirdSource);
        LazyValue lazyFirstSource = ProviderHelper.toLazy(firstSource);
        return new UriResolver(lazySecond, lazyThird, lazyFirstSource);
      default:
        // Reached by any id other than 0 to 19, including negative ones. All slots are resolved at
        // once, through get() or getContext().
        ApplicationContextProvider contextProvider211 = (ApplicationContextProvider) this.thirdProvider;
        Context context10 = contextProvider211.getContext();
        Provider fontFamilyProvider = this.firstProvider;
        FontFamilyProvider fontFamilyProvider2 = (FontFamilyProvider) fontFamilyProvider.get();
        Provider fontCacheProvider = this.secondProvider;
        FontCache fontCache2 = (FontCache) fontCacheProvider.get();
        return new FontLoadRequest(context10, fontFamilyProvider2, fontCache2);
    }
  }

  /**
   * Puts scopeProvider in third, eventTrackerProvider in first and clockProvider in second; the
   * byte[] only selects this overload and is not read. The parameter names need not match what a
   * given case casts the slot to.
   */
  public SwitchingProvider(Provider scopeProvider, Provider eventTrackerProvider, Provider clockProvider, int id, byte[] statePreserved) {
    this.switchId = id;
    this.thirdProvider = scopeProvider;
    this.firstProvider = eventTrackerProvider;
    this.secondProvider = clockProvider;
  }

  /**
   * Puts scopeProvider in third, clockProvider in second and eventTrackerProvider in first; the
   * float[] is not read.
   */
  public SwitchingProvider(Provider scopeProvider, Provider clockProvider, Provider eventTrackerProvider, int flags, float[] arr) {
    this.switchId = flags;
    this.thirdProvider = scopeProvider;
    this.secondProvider = clockProvider;
    this.firstProvider = eventTrackerProvider;
  }

  /**
   * Puts clockProvider in second, helperProvider in third and executorProvider in first; the
   * boolean[] is not read.
   */
  public SwitchingProvider(Provider clockProvider, Provider helperProvider, Provider executorProvider, int flags, boolean[] arr) {
    this.switchId = flags;
    this.secondProvider = clockProvider;
    this.thirdProvider = helperProvider;
    this.firstProvider = executorProvider;
  }

  /**
   * Puts clockProvider in first, defaultProvider in third and executorProvider in second; the
   * boolean[][] is not read.
   */
  public SwitchingProvider(Provider clockProvider, Provider defaultProvider, Provider executorProvider, int flags, boolean[][] arr) {
    this.switchId = flags;
    this.firstProvider = clockProvider;
    this.thirdProvider = defaultProvider;
    this.secondProvider = executorProvider;
  }
}
