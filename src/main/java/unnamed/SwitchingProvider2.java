package unnamed;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ThreadFactory;

/**
 * Provider whose mode, fixed at construction, picks which object get() builds. The eight fields
 * are positional slots: each mode reads certain slots and casts them to the types it needs. A slot
 * holding another type throws ClassCastException when get() runs, not at construction. Nothing is
 * cached, so every call to get() builds a new object.
 */
public final class SwitchingProvider2 implements Provider2 {

    private final int mode;
    private final Provider3 firstProvider;
    private final Provider3 secondProvider;
    private final Provider3 thirdProvider;
    private final Provider3 fourthProvider;
    private final Provider3 fifthProvider;
    private final Provider3 sixthProvider;
    private final Provider3 seventhProvider;
    private final Provider3 eighthProvider;

    /**
     * Stores the arguments in their natural slot order. The other constructors store them in other
     * orders, and their trailing array only picks the overload.
     */
    public SwitchingProvider2(Provider3 firstProvider, Provider3 secondProvider, Provider3 thirdProvider,
                              Provider3 fourthProvider, Provider3 fifthProvider, Provider3 sixthProvider,
                              Provider3 seventhProvider, Provider3 eighthProvider, int mode) {
        this.mode = mode;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;

    }

    // Each mode builds a different object from the same eight providers.
    @Override
    public final Object get() {
        Context context;
        // Modes 0 through 9 are handled explicitly. Any other value, negative included, falls to
        // the DataLoader branch.
        switch (mode) {
            case 0:
                Provider3 firstProvider = this.firstProvider;
                Provider3 secondProvider = this.secondProvider;
                Provider3 thirdProvider = this.thirdProvider;
                Provider3 fourthProvider = this.fourthProvider;
                Provider3 fifthProvider = this.fifthProvider;
                Provider3 sixthProvider = this.sixthProvider;
                Provider3 seventhProvider = this.seventhProvider;
                Provider3 eighthProvider = this.eighthProvider;
                // The three trailing nulls pick the eleven-argument ComponentRegistry constructor.
                // Modes 2, 3 and 5 reach other constructors through their trailing arguments.
                return new ComponentRegistry(
                        firstProvider,
                        secondProvider,
                        thirdProvider,
                        fourthProvider,
                        fifthProvider,
                        sixthProvider,
                        seventhProvider,
                        eighthProvider,
                        null,
                        null,
                        null
                );
            case 1:
                // Some slots are used through typed accessors such as context() or a typed get(),
                // not through Provider3.get(). Those slots must hold exactly those types.
                context = ((ContextProvider2) this.secondProvider).context();
                TaskScope cs = (TaskScope) this.thirdProvider.get();
                CoroutineContext cw = (CoroutineContext) this.eighthProvider.get();
                ResourceHolder resourceHolderSecond = ((ResourceHolderSource) this.fifthProvider).get();
                WidgetStateStore widgetStateStore = (WidgetStateStore) this.sixthProvider.get();
                RecentDurationsSource recentDurationsSource = ((RecentDurationsFactory) this.seventhProvider).get();
                MediaSessionBinder mediaSessionBinder = (MediaSessionBinder) this.firstProvider.get();
                ResourceHolder resourceHolder = ((ResourceSource) this.fourthProvider).get();
                return new TimerStarterWidgetController(context, cs, cw, resourceHolderSecond, widgetStateStore, recentDurationsSource, mediaSessionBinder, resourceHolder);

            case 2:
                Provider3 firstProvider_2 = this.firstProvider;
                Provider3 secondProvider_2 = this.secondProvider;
                Provider3 thirdProvider_2 = this.thirdProvider;
                Provider3 fourthProvider_2 = this.fourthProvider;
                Provider3 fifthProvider_2 = this.fifthProvider;
                Provider3 sixthProvider_2 = this.sixthProvider;
                Provider3 seventhProvider_2 = this.seventhProvider;
                Provider3 eighthProvider_2 = this.eighthProvider;
                // The typed char[] null and the Provider4 casts decide which ComponentRegistry
                // constructor runs. Every slot must really be a Provider4, or the cast throws.
                return new ComponentRegistry(
                        (Provider4) firstProvider_2,
                        (Provider4) secondProvider_2,
                        (Provider4) thirdProvider_2,
                        (Provider4) fourthProvider_2,
                        (Provider4) fifthProvider_2,
                        (Provider4) sixthProvider_2,
                        (Provider4) seventhProvider_2,
                        (Provider4) eighthProvider_2,
                        (char[]) null
                );
            case 3:
                Provider3 firstProviderThird = this.firstProvider;
                Provider3 secondProviderThird = this.secondProvider;
                Provider3 thirdProviderThird = this.thirdProvider;
                Provider3 fourthProviderThird = this.fourthProvider;
                Provider3 fifthProviderThird = this.fifthProvider;
                Provider3 sixthProviderThird = this.sixthProvider;
                Provider3 seventhProviderThird = this.seventhProvider;
                Provider3 eighthProviderThird = this.eighthProvider;
                // Two typed byte[] nulls select yet another constructor. All eight slots must be
                // Provider4, as in mode 2.
                return new ComponentRegistry(
                        (Provider4) firstProviderThird,
                        (Provider4) secondProviderThird,
                        (Provider4) thirdProviderThird,
                        (Provider4) fourthProviderThird,
                        (Provider4) fifthProviderThird,
                        (Provider4) sixthProviderThird,
                        (Provider4) seventhProviderThird,
                        (Provider4) eighthProviderThird,
                        (byte[]) null, (byte[]) null
                );
            case 4:
                // Each mode maps slots to arguments its own way. Here the context comes from the
                // eighth slot and the Clock from the first.
                Context context2 = ((ContextProvider2) this.eighthProvider).context();
                BackgroundExecutor backgroundExecutor = (BackgroundExecutor) this.thirdProvider.get();
                BackgroundExecutor backgroundExecutor2 = (BackgroundExecutor) this.fourthProvider.get();
                Clock clock = (Clock) this.firstProvider.get();
                SystemStateMonitor systemStateMonitor = (SystemStateMonitor) this.seventhProvider.get();
                ResourceHolder resourceHolderForth = ((ResourceSource) this.fifthProvider).get();
                SharedHolder sharedHolder = ((AppContextFactory) this.sixthProvider).get();
                ChannelHolder channelHolder = (ChannelHolder) this.secondProvider.get();
                WeatherDao weatherDao = new WeatherDao(context2, backgroundExecutor, backgroundExecutor2, clock, systemStateMonitor, resourceHolderForth, sharedHolder, channelHolder);
                return weatherDao;
            case 5:
                Provider3 firstProviderFifth = this.firstProvider;
                Provider3 secondProviderFifth = this.secondProvider;
                Provider3 thirdProviderFifth = this.thirdProvider;
                Provider3 fourthProviderFifth = this.fourthProvider;
                Provider3 fifthProviderFifth = this.fifthProvider;
                Provider3 sixthProviderFifth = this.sixthProvider;
                Provider3 seventhProviderFifth = this.seventhProvider;
                Provider3 eighthProviderFifth = this.eighthProvider;
                // Only eight arguments and no casts, so the plain Provider3 constructor is used.
                return new ComponentRegistry(
                        firstProviderFifth,
                        secondProviderFifth,
                        thirdProviderFifth,
                        fourthProviderFifth,
                        fifthProviderFifth,
                        sixthProviderFifth,
                        seventhProviderFifth,
                        eighthProviderFifth
                );
            case 6:
                Context context3 = ((ContextProvider2) this.fourthProvider).context();
                BackgroundExecutor backgroundExecutorSixth = (BackgroundExecutor) this.seventhProvider.get();
                BackgroundExecutor backgroundExecutorSixth_2 = (BackgroundExecutor) this.secondProvider.get();
                StateHolder stateHolder = ((PreferencesStatisticsProvider) this.fifthProvider).get();
                ClearcutEventTrackerImpl clearcutEventTrackerImpl = (ClearcutEventTrackerImpl) this.eighthProvider.get();
                // The sixth, first and third slots are passed on as providers without calling
                // get(), so they are not resolved here.
                Provider3 provider3 = this.sixthProvider;
                Provider3 firstAndThirdSixth = this.firstProvider;

                PeriodicStatisticsReporter periodicStatisticsReporter = new PeriodicStatisticsReporter(
                        context3,
                        backgroundExecutorSixth,
                        backgroundExecutorSixth_2,
                        stateHolder,
                        clearcutEventTrackerImpl,
                        provider3,
                        firstAndThirdSixth,
                        this.thirdProvider
                );
                return periodicStatisticsReporter;
            case 7:
                BannerPreferencesStore bannerPreferencesStore$param2;
                Clock param3;
                // The three TaskScope arguments come from the third, eighth and sixth slots, in
                // that order. They share a type, so mixing up those slots would compile and swap
                // the scopes unnoticed.
                Context param1 = ((ContextProvider2) this.fifthProvider).context();
                bannerPreferencesStore$param2 = (BannerPreferencesStore) this.secondProvider.get();
                TaskScope coroutineScope$param4;
                coroutineScope$param4 = (TaskScope) this.thirdProvider.get();
                TaskScope param5 = (TaskScope) this.eighthProvider.get();
                BlockingExecutor param6 = (BlockingExecutor) this.firstProvider.get();
                TaskScope param7 = (TaskScope) this.sixthProvider.get();
                param3 = (Clock) this.seventhProvider.get();
                ClearcutEventTrackerImpl param9 = (ClearcutEventTrackerImpl) this.fourthProvider.get();
                LowVolumeBannerProvider LowVolumeBannerProvider = new LowVolumeBannerProvider(
                        param1,
                        bannerPreferencesStore$param2,
                        coroutineScope$param4,
                        param5,
                        param6,
                        param7,
                        param3,
                        param9
                );
                return LowVolumeBannerProvider;
            case 8:
                ThreadFactory threadFactoryEight = (ThreadFactory) this.fourthProvider.get();
                BlockingExecutor blockingExecutorEight = (BlockingExecutor) this.firstProvider.get();
                // Leaves two processors free but never drops below 2 threads. For example, 8
                // processors give 6 threads, and 3 processors give 2 rather than 1.
                int threadCountEight = Math.max(2, Runtime.getRuntime().availableProcessors() - 2);
                Integer.valueOf(threadCountEight).getClass();
                Provider3 resultHolderThreadEighth = this.thirdProvider;
                Provider3 storageProviderEighth = this.fifthProvider;
                ClientWrapper clientWrapper = ((ClientWrapperProvider) this.eighthProvider).get();
                Storage storage = ((StorageProvider) storageProviderEighth).get();
                // These two slots are read through ResultHolder.value instead of get(), so they
                // must be ResultHolder instances.
                ResultWrapper metricLogging = (ResultWrapper) ((ResultHolder) resultHolderThreadEighth).value;
                ResultWrapper liteFlag = (ResultWrapper) ((ResultHolder) this.secondProvider).value;
                ClientWrapper secondClientWrapper = (ClientWrapper) this.sixthProvider.get();
                Metrics metrics = ((MetricsProvider) this.seventhProvider).get();
                // false is the fallback given to getOrDefault. Unboxing throws
                // NullPointerException if the call yields null.
                boolean liteEnabled = (Boolean) liteFlag.getOrDefault(false);
                Format format = Format.DEFAULT;
                // One config supplies the thread count, the lite flag and the name used for the
                // thread factory, which keeps these three consistent.
                LiteConfig originalConfig = new LiteConfig("Lite", threadCountEight, liteEnabled, format);
                ClientResult clientResult = ConfigFactory.createClientResult(secondClientWrapper, originalConfig);
                // Built from the inside out. The wrapped thread factory is applied to the client,
                // then wrapped with storage, client result and metrics. That result is combined
                // with the metric logging result and decorated as a BackgroundExecutor.
                BackgroundExecutor listeningExecutorService = ThemeAndFutureUtils.listeningDecorator(
                        ResultCombiner.combine(metricLogging,
                                ConfigFactory.wrap(originalConfig,
                                        storage,
                                        clientWrapper.apply(ConfigFactory.withThreadFactory(originalConfig.name, new ThreadFactoryWrapper(threadFactoryEight, 0))),
                                        clientResult,
                                        metrics
                                )));


                ManagedExecutor managedExecutor = new ManagedExecutor(listeningExecutorService, blockingExecutorEight, 1);
                return managedExecutor;
            case 9:
                Clock clockOfClockSettingControllerOfGenericClockControllerOfClock = (Clock) this.secondProvider.get();
                Context contextOfClockSettingsController = ((ContextProvider2) this.eighthProvider).context();
                Map provider1OfClockSettingControllerOfGenericClockControllerOfClock_2 = ((MapProvider) this.seventhProvider).get();
                AppInfo appInfo = AppInfoFactory.create();
                // These three slots are passed on as Provider1 views instead of being resolved
                // here.
                Provider1 provider12 = ProviderUtils.toProvider(this.thirdProvider);
                Provider1 provider13 = ProviderUtils.toProvider(this.fourthProvider);
                Provider1 provider14 = ProviderUtils.toProvider(this.sixthProvider);
                CoroutineContext blockingContexFourthOfLocaleProvider = ((LocaleProvider) this.fifthProvider).blockingContext();
                TagSetMap tagSetMapOfTagSetProvider1OfChromeFlagsModule = ((TagSetProvider) this.firstProvider).get();
                ClockSettingsController clockSettingsController = new ClockSettingsController(
                        clockOfClockSettingControllerOfGenericClockControllerOfClock,
                        contextOfClockSettingsController,
                        provider1OfClockSettingControllerOfGenericClockControllerOfClock_2,
                        appInfo,
                        provider12,
                        provider13,
                        provider14,
                        blockingContexFourthOfLocaleProvider,
                        tagSetMapOfTagSetProvider1OfChromeFlagsModule
                );
                return clockSettingsController;
            default:
                // Any mode not listed above builds a DataLoader. The sixth and eighth slots must
                // be ResultHolders and the fourth a ResultSource. The seventh is passed on
                // unresolved.
                Context contextOfDataLoader = ((ContextProvider2) this.firstProvider).context();

                Provider3 appinfosecondOfDataLoader = this.sixthProvider;

                AppInfo appInfoOfDataLoader = AppInfoFactory.create();
                ResultHolder resultHolderOfDataLoader = (ResultHolder) appinfosecondOfDataLoader;
                ResultWrapper resultOfDataLoader = (ResultWrapper) resultHolderOfDataLoader.value;

                ResultSource resultSourceOfDataLoader = (ResultSource) this.fourthProvider;
                ResultWrapper resultWrapperOfDataLoader = resultSourceOfDataLoader.getResult();
                ResultHolder resultHolderSecondOfDataLoader = (ResultHolder) this.eighthProvider;
                ResultWrapper noOpProfilerOfDataLoader = (ResultWrapper) resultHolderSecondOfDataLoader.value;

                NetworkClient httpClientOfDataLoader = ((NetworkClientProvider) this.thirdProvider).get();
                BackgroundExecutor backgroundExecutorOfDataLoader = (BackgroundExecutor) this.fifthProvider.get();

                ClientStreamz clientStreamzOfDataLoader = (ClientStreamz) this.secondProvider.get();
                Provider3 environmentProviderOfDataLoaderSeventhOfGoogleHttpModule = this.seventhProvider;
                DataLoader dataLoader = new DataLoader(contextOfDataLoader,
                        appInfoOfDataLoader,
                        resultOfDataLoader,
                        resultWrapperOfDataLoader,
                        noOpProfilerOfDataLoader,
                        httpClientOfDataLoader,
                        backgroundExecutorOfDataLoader,
                        environmentProviderOfDataLoaderSeventhOfGoogleHttpModule,
                        clientStreamzOfDataLoader
                );
                return dataLoader;
        }
    }

    // The trailing array parameter only selects this overload.
    public SwitchingProvider2(Provider3 abcSecond, Provider3 environmentProviderUnqualifiedQualifier, Provider3 eighthProvider, Provider3 fifthProvider, Provider3 sixthProvider, Provider3 cleared, Provider3 firstProvider, Provider3 fourthProvider, int mode, byte[] marker) {
        // The parameter order differs from the field order. For example, the seventh parameter
        // fills firstProvider and the eighth fills fourthProvider.
        this.mode = mode;
        this.secondProvider = abcSecond;
        this.thirdProvider = environmentProviderUnqualifiedQualifier;
        this.eighthProvider = eighthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = cleared;
        this.firstProvider = firstProvider;
        this.fourthProvider = fourthProvider;

    }

    /**
     * This overload is chosen by the float[] marker. Its first parameter fills fourthProvider and
     * its seventh fills firstProvider.
     */
    public SwitchingProvider2(Provider3 fourthProviderInstance, Provider3 event, Provider3 uri, Provider3 behavior,
                              Provider3 newClockStyle, Provider3 newRingtoneUi, Provider3 kind,
                              Provider3 source, int mode, float[] marker) {
        this.mode = mode;
        this.fourthProvider = fourthProviderInstance;
        this.seventhProvider = event;
        this.secondProvider = uri;
        this.fifthProvider = behavior;
        this.eighthProvider = newClockStyle;
        this.sixthProvider = newRingtoneUi;
        this.firstProvider = kind;
        this.thirdProvider = source;
    }

    /**
     * This overload is chosen by the int[] marker. Its first parameter fills eighthProvider and
     * its fourth fills firstProvider.
     */
    public SwitchingProvider2(Provider3 fourthProvider,   Provider3 secondAlarmListener,   Provider3 behavior,
                              Provider3 newOrder,   Provider3 newClockStyle,
                              Provider3 newRingtoneUi,
                              Provider3 firstClockSettingsListener,
                              Provider3 behavior2, int
                                      mode, int[] marker) {
        this.mode =mode;
        this.eighthProvider = fourthProvider;
        this.thirdProvider = secondAlarmListener;
        this.fourthProvider = behavior;
        this.firstProvider = newOrder;
        this.seventhProvider = newClockStyle;
        this.fifthProvider = newRingtoneUi;
        this.sixthProvider = firstClockSettingsListener;
        this.secondProvider = behavior2;
    }

    /**
     * This overload is chosen by the byte[][] marker. Its first parameter fills fifthProvider and
     * its fifth fills firstProvider.
     */
    public SwitchingProvider2(Provider3 context, Provider3 listener, Provider3 source,
                              Provider3 newClockStyle, Provider3 behavior, Provider3 newRingtoneUi,
                              Provider3 previewViewModel, Provider3 kind, int mode, byte[][] marker) {

        this.mode = mode;
        this.fifthProvider = context;
        this.secondProvider = listener;
        this.thirdProvider = source;
        this.eighthProvider = newClockStyle;
        this.firstProvider = behavior;
        this.sixthProvider = newRingtoneUi;
        this.seventhProvider = previewViewModel;
        this.fourthProvider = kind;
    }

    /**
     * This overload is chosen by the char[][] marker. Its first parameter fills fourthProvider and
     * its second fills firstProvider.
     */
    public SwitchingProvider2(Provider3 fuelLevelIndicatorLayout,
                              Provider3 fuelPriceCalculatorLayout,
                              Provider3 fuelKindSpinner,
                              Provider3 fuelSettingsView,
                              Provider3 fuelPriceCalculator,
                              Provider3 criticalSectionsMapper,
                              Provider3 fuelVolumeEstimator,
                              Provider3 fuelPriceCalculatorPreferences, int mode, char[][] marker) {
        this.mode = mode;
        this.fourthProvider = fuelLevelIndicatorLayout;
        this.firstProvider = fuelPriceCalculatorLayout;
        this.eighthProvider = fuelKindSpinner;
        this.fifthProvider = fuelSettingsView;
        this.thirdProvider = fuelPriceCalculator;
        this.secondProvider = criticalSectionsMapper;
        this.sixthProvider = fuelVolumeEstimator;
        this.seventhProvider = fuelPriceCalculatorPreferences;
    }

    /**
     * This overload is chosen by the int[][] marker. Its first parameter fills firstProvider and
     * its eighth fills secondProvider.
     */
    public SwitchingProvider2(Provider3 fuelLevelIndicator, Provider3 fuelPriceCalculator, Provider3 fuelPriceCalculatorLayout, Provider3 fuelSettingsView, Provider3 fuelPriceCalculatorPreferences, Provider3 fuelPriceCalculatorPreferences2, Provider3 fuelVolumeEstimator, Provider3 screenMetricsCollector, int mode, int[][] marker) {
        this.mode = mode;
        this.firstProvider = fuelLevelIndicator;
        this.sixthProvider = fuelPriceCalculator;
        this.fourthProvider = fuelPriceCalculatorLayout;
        this.eighthProvider = fuelSettingsView;
        this.thirdProvider = fuelPriceCalculatorPreferences;
        this.fifthProvider = fuelPriceCalculatorPreferences2;
        this.seventhProvider = fuelVolumeEstimator;
        this.secondProvider = screenMetricsCollector;
    }

    /**
     * The short[][] parameter only picks this overload. The last provider fills firstProvider and
     * the first fills secondProvider.
     */
    public SwitchingProvider2(Provider3 fuelLevelIndicatorLayout,
                              Provider3 fuelVolumeCalculator,
                              Provider3 fuelPriceCalculatorLayout,
                              Provider3 fuelPriceCalculator,
                              Provider3 fuelSettingsView,
                              Provider3 criticalSectionsMapperPreferences,
                              Provider3 fuelPriceCalculatorPreferences,
                              Provider3 fuelPriceCalculatorService, int mode, short[][] count) {

        this.mode = mode;
        this.secondProvider = fuelLevelIndicatorLayout;
        this.eighthProvider = fuelVolumeCalculator;
        this.seventhProvider = fuelPriceCalculatorLayout;
        this.thirdProvider = fuelPriceCalculator;
        this.fourthProvider = fuelSettingsView;
        this.sixthProvider = criticalSectionsMapperPreferences;
        this.fifthProvider = fuelPriceCalculatorPreferences;
        this.firstProvider = fuelPriceCalculatorService;
    }

}
