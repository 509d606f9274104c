/*
 * Dagger factory whose get() runs one of eleven switch branches, chosen by the mode fixed at
 * construction, and creates a new object on every call from eight stored provider slots. Each of
 * the seven marker-array constructors puts its eight arguments into the slots in its own order, so
 * the same argument list fills different slots depending on the overload. get() then casts slots
 * to the concrete provider or holder types its branch expects. A slot holding another type fails
 * with ClassCastException when get() runs, not at construction. Modes 0, 2, 3 and 5 hand the
 * providers on unresolved, while the other branches resolve most of them first.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ThreadFactory;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SwitchingProvider2 implements Factory {

    /**
     * Picks the branch in get(). Any value other than 0 to 9, negatives included, falls to the
     * default DataLoader branch.
     */
    private final int mode;
    /**
     * The slots have no fixed meaning of their own: the same slot is a Context source in one mode
     * and an executor or result holder in another, so it must hold whatever type the chosen mode
     * casts it to.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;
    private final Provider sixthProvider;
    private final Provider seventhProvider;
    private final Provider eighthProvider;

    /**
     * Plain mapping: argument n fills slot n, unlike the marker overloads below, which reorder.
     */
    public SwitchingProvider2(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
                              Provider fourthProvider, Provider fifthProvider, Provider sixthProvider,
                              Provider seventhProvider, Provider eighthProvider, int mode) {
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
        // Assigned only in mode 1; the other branches declare their own context locals.
        Context context;
        switch (mode) {
            case 0:
                // No Provider.get() runs in this branch: the slots are only copied and passed on,
                // so resolving them is left to the ProviderComponent.
                Provider firstProvider = this.firstProvider;
                Provider secondProvider = this.secondProvider;
                Provider thirdProvider = this.thirdProvider;
                Provider fourthProvider = this.fourthProvider;
                Provider fifthProvider = this.fifthProvider;
                Provider sixthProvider = this.sixthProvider;
                Provider seventhProvider = this.seventhProvider;
                Provider eighthProvider = this.eighthProvider;
                // The three trailing nulls pick the eleven-argument ProviderComponent constructor.
                // Modes 2, 3 and 5 reach other constructors through their trailing arguments.
                return new ProviderComponent(
                        (Provider) firstProvider,
                        (Provider) secondProvider,
                        (Provider) thirdProvider,
                        (Provider) fourthProvider,
                        (Provider) fifthProvider,
                        (Provider) sixthProvider,
                        (Provider) seventhProvider,
                        (Provider) eighthProvider,
                        null,
                        null,
                        null
                );
            case 1:
                // Some slots are used through typed accessors such as context() or a typed get(),
                // not through Provider.get(). Those slots must hold exactly those types.
                context = ((ApplicationContextProvider) this.secondProvider).context();
                // Slots are resolved in this order, not in constructor-argument order. If a
                // provider has side effects, moving these lines changes when those effects happen.
                TaskScope cs = (TaskScope) this.thirdProvider.get();
                CoroutineContext cw = (CoroutineContext) this.eighthProvider.get();
                ResourceHolder resourceHolderSecond = ((ResourceHolderSource) this.fifthProvider).get();
                WidgetStateStore widgetStateStore = (WidgetStateStore) this.sixthProvider.get();
                RecentDurationsSource recentDurationsSource = ((RecentDurationsFactory) this.seventhProvider).get();
                MediaSessionBinder mediaSessionBinder = (MediaSessionBinder) this.firstProvider.get();
                ResourceHolder resourceHolder = ((ResourceSource) this.fourthProvider).get();
                // Argument order by slot: second, third, eighth, fifth, sixth, seventh, first,
                // fourth. Context and the two ResourceHolders come from typed accessors; the rest
                // come from Provider.get().
                return new TimerStarterWidgetController(context, cs, cw, resourceHolderSecond, widgetStateStore, recentDurationsSource, mediaSessionBinder, resourceHolder);

            case 2:
                Provider firstProvider_2 = this.firstProvider;
                Provider secondProvider_2 = this.secondProvider;
                Provider thirdProvider_2 = this.thirdProvider;
                Provider fourthProvider_2 = this.fourthProvider;
                Provider fifthProvider_2 = this.fifthProvider;
                Provider sixthProvider_2 = this.sixthProvider;
                Provider seventhProvider_2 = this.seventhProvider;
                Provider eighthProvider_2 = this.eighthProvider;
                // The typed char[] null and the Provider casts decide which ProviderComponent
                // constructor runs. Every slot must really be a Provider, or the cast throws.
                return new ProviderComponent(
                        (Provider) firstProvider_2,
                        (Provider) secondProvider_2,
                        (Provider) thirdProvider_2,
                        (Provider) fourthProvider_2,
                        (Provider) fifthProvider_2,
                        (Provider) sixthProvider_2,
                        (Provider) seventhProvider_2,
                        (Provider) eighthProvider_2,
                        (char[]) null
                );
            case 3:
                Provider firstProviderThird = this.firstProvider;
                Provider secondProviderThird = this.secondProvider;
                Provider thirdProviderThird = this.thirdProvider;
                Provider fourthProviderThird = this.fourthProvider;
                Provider fifthProviderThird = this.fifthProvider;
                Provider sixthProviderThird = this.sixthProvider;
                Provider seventhProviderThird = this.seventhProvider;
                Provider eighthProviderThird = this.eighthProvider;
                // Two typed byte[] nulls select yet another constructor. All eight slots must be
                // Provider, as in mode 2.
                return new ProviderComponent(
                        (Provider) firstProviderThird,
                        (Provider) secondProviderThird,
                        (Provider) thirdProviderThird,
                        (Provider) fourthProviderThird,
                        (Provider) fifthProviderThird,
                        (Provider) sixthProviderThird,
                        (Provider) seventhProviderThird,
                        (Provider) eighthProviderThird,
                        (byte[]) null, (byte[]) null
                );
            case 4:
                // In this mode the eighth slot must be an ApplicationContextProvider, while in
                // mode 1 that role belongs to the second slot.
                Context context2 = ((ApplicationContextProvider) this.eighthProvider).context();
                BackgroundExecutor backgroundExecutor = (BackgroundExecutor) this.thirdProvider.get();
                // Both executors have the same type, so only slot position tells them apart: the
                // third slot's executor becomes WeatherDao's second argument and the fourth slot's
                // its third. Swapping the slots still compiles.
                BackgroundExecutor backgroundExecutor2 = (BackgroundExecutor) this.fourthProvider.get();
                Clock clock = (Clock) this.firstProvider.get();
                SystemStateMonitor systemStateMonitor = (SystemStateMonitor) this.seventhProvider.get();
                ResourceHolder resourceHolderForth = ((ResourceSource) this.fifthProvider).get();
                // The sixth slot is read through AppContextFactory's own get(), so it must be that
                // type and not just any Provider.
                SharedHolder sharedHolder = ((AppContextFactory) this.sixthProvider).get();
                ChannelHolder channelHolder = (ChannelHolder) this.secondProvider.get();
                WeatherDao weatherDao = new WeatherDao(context2, backgroundExecutor, backgroundExecutor2, clock, systemStateMonitor, resourceHolderForth, sharedHolder, channelHolder);
                return weatherDao;
            case 5:
                Provider firstProviderFifth = this.firstProvider;
                Provider secondProviderFifth = this.secondProvider;
                Provider thirdProviderFifth = this.thirdProvider;
                Provider fourthProviderFifth = this.fourthProvider;
                Provider fifthProviderFifth = this.fifthProvider;
                Provider sixthProviderFifth = this.sixthProvider;
                Provider seventhProviderFifth = this.seventhProvider;
                Provider eighthProviderFifth = this.eighthProvider;
                // Only eight arguments, so the plain eight-provider constructor is used; each slot
                // must be a Provider.
                return new ProviderComponent(
                        (Provider) firstProviderFifth,
                        (Provider) secondProviderFifth,
                        (Provider) thirdProviderFifth,
                        (Provider) fourthProviderFifth,
                        (Provider) fifthProviderFifth,
                        (Provider) sixthProviderFifth,
                        (Provider) seventhProviderFifth,
                        (Provider) eighthProviderFifth
                );
            case 6:
                Context context3 = ((ApplicationContextProvider) this.fourthProvider).context();
                BackgroundExecutor backgroundExecutorSixth = (BackgroundExecutor) this.seventhProvider.get();
                BackgroundExecutor backgroundExecutorSixth_2 = (BackgroundExecutor) this.secondProvider.get();
                StateHolder stateHolder = ((PreferencesStatisticsProvider) this.fifthProvider).get();
                ClearcutEventTrackerImpl clearcutEventTrackerImpl = (ClearcutEventTrackerImpl) this.eighthProvider.get();
                // The sixth, first and third slots go to PeriodicStatisticsReporter as providers,
                // not as resolved values. Only the second, fourth, fifth, seventh and eighth slots
                // are resolved here.
                Provider provider3 = this.sixthProvider;
                Provider firstAndThirdSixth = this.firstProvider;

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
                Context param1 = ((ApplicationContextProvider) this.fifthProvider).context();
                bannerPreferencesStore$param2 = (BannerPreferencesStore) this.secondProvider.get();
                // Three TaskScope values come from the third, eighth and sixth slots. Because they
                // share a type, a slot mix-up compiles and silently hands scopes to the wrong
                // parameters.
                TaskScope coroutineScope$param4;
                coroutineScope$param4 = (TaskScope) this.thirdProvider.get();
                TaskScope param5 = (TaskScope) this.eighthProvider.get();
                BlockingExecutor param6 = (BlockingExecutor) this.firstProvider.get();
                TaskScope param7 = (TaskScope) this.sixthProvider.get();
                param3 = (Clock) this.seventhProvider.get();
                ClearcutEventTrackerImpl param9 = (ClearcutEventTrackerImpl) this.fourthProvider.get();
                // The Clock from the seventh slot is passed seventh, after the sixth slot's scope,
                // even though it is fetched before the ClearcutEventTrackerImpl.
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
                // Reserves two processors but never goes below two threads. For example, 8
                // processors give max(2, 6) = 6, 3 processors give max(2, 1) = 2, and 1 processor
                // gives max(2, -1) = 2.
                int threadCountEight = Math.max(2, Runtime.getRuntime().availableProcessors() - 2);
                Integer.valueOf(threadCountEight).getClass();
                Provider resultHolderThreadEighth = this.thirdProvider;
                Provider storageProviderEighth = this.fifthProvider;
                ClientWrapper clientWrapper = ((ClientWrapperProvider) this.eighthProvider).get();
                Storage storage = ((StorageProvider) storageProviderEighth).get();
                // The third and second slots are read through the ResultHolder value field instead
                // of Provider.get(), so in this mode they must be ResultHolder instances.
                ResultWrapper metricLogging = (ResultWrapper) ((ResultHolder) resultHolderThreadEighth).value;
                ResultWrapper liteFlag = (ResultWrapper) ((ResultHolder) this.secondProvider).value;
                ClientWrapper secondClientWrapper = (ClientWrapper) this.sixthProvider.get();
                Metrics metrics = ((MetricsProvider) this.seventhProvider).get();
                // false is the fallback passed to getOrDefault, so lite mode is enabled only when
                // liteFlag supplies true.
                boolean liteEnabled = (Boolean) liteFlag.getOrDefault(false);
                Format format = Format.DEFAULT;
                // The name "Lite" is reused below as originalConfig.name for the thread factory.
                // threadCountEight is the count computed above.
                LiteConfig originalConfig = new LiteConfig("Lite", threadCountEight, liteEnabled, format);
                ClientResult clientResult = ConfigFactory.createClientResult(secondClientWrapper, originalConfig);
                // Built from the inside out. The fourth slot's ThreadFactory is wrapped with index
                // 0 and paired with the config name, then applied through the eighth slot's
                // clientWrapper. The result is wrapped with the config, storage, clientResult and
                // metrics, combined with metricLogging, and finally decorated as a
                // BackgroundExecutor.
                BackgroundExecutor listeningExecutorService = ThemeAndFutureUtils.listeningDecorator(
                        ResultCombiner.combine(metricLogging,
                                ConfigFactory.wrap(originalConfig,
                                        storage,
                                        clientWrapper.apply(ConfigFactory.withThreadFactory(originalConfig.name, new ThreadFactoryWrapper(threadFactoryEight, 0))),
                                        clientResult,
                                        metrics
                                )));


                // Pairs the decorated executor with the first slot's BlockingExecutor; the
                // trailing 1 is passed as is.
                ManagedExecutor managedExecutor = new ManagedExecutor(listeningExecutorService, blockingExecutorEight, 1);
                return managedExecutor;
            case 9:
                Clock clockOfClockSettingControllerOfGenericClockControllerOfClock = (Clock) this.secondProvider.get();
                Context contextOfClockSettingsController = ((ApplicationContextProvider) this.eighthProvider).context();
                Map provider1OfClockSettingControllerOfGenericClockControllerOfClock_2 = ((MapProvider) this.seventhProvider).get();
                AppInfo appInfo = AppInfoFactory.create();
                // The third, fourth and sixth slots are converted to Provider1 rather than
                // resolved, so ClockSettingsController receives them unresolved. The fifth slot
                // contributes only its blocking context.
                Provider1 provider12 = ProviderUtils.toProvider(this.thirdProvider);
                Provider1 provider13 = ProviderUtils.toProvider(this.fourthProvider);
                Provider1 provider14 = ProviderUtils.toProvider(this.sixthProvider);
                CoroutineContext blockingContexFourthOfLocaleProvider = ((LocaleProvider) this.fifthProvider).blockingContext();
                // The first slot must be a TagSetProvider here because its typed get() is used.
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
                // Reached for every mode not matched above. Here the first slot, not the second or
                // eighth, must be the ApplicationContextProvider.
                Context contextOfDataLoader = ((ApplicationContextProvider) this.firstProvider).context();

                Provider appinfosecondOfDataLoader = this.sixthProvider;

                AppInfo appInfoOfDataLoader = AppInfoFactory.create();
                // The sixth and eighth slots are read through the value field and the fourth
                // through getResult(), so those three must be ResultHolder or ResultSource
                // instances and cannot be plain providers.
                ResultHolder resultHolderOfDataLoader = (ResultHolder) appinfosecondOfDataLoader;
                ResultWrapper resultOfDataLoader = (ResultWrapper) resultHolderOfDataLoader.value;

                ResultSource resultSourceOfDataLoader = (ResultSource) this.fourthProvider;
                ResultWrapper resultWrapperOfDataLoader = resultSourceOfDataLoader.getResult();
                ResultHolder resultHolderSecondOfDataLoader = (ResultHolder) this.eighthProvider;
                ResultWrapper noOpProfilerOfDataLoader = (ResultWrapper) resultHolderSecondOfDataLoader.value;

                NetworkClient httpClientOfDataLoader = ((NetworkClientProvider) this.thirdProvider).get();
                BackgroundExecutor backgroundExecutorOfDataLoader = (BackgroundExecutor) this.fifthProvider.get();

                ClientStreamz clientStreamzOfDataLoader = (ClientStreamz) this.secondProvider.get();
                // The seventh slot is passed to DataLoader unresolved, unlike the second, third
                // and fifth, which are resolved here.
                Provider environmentProviderOfDataLoaderSeventhOfGoogleHttpModule = this.seventhProvider;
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
    public SwitchingProvider2(Provider abcSecond, Provider environmentProviderUnqualifiedQualifier, Provider eighthProvider, Provider fifthProvider, Provider sixthProvider, Provider cleared, Provider firstProvider, Provider fourthProvider, int mode, byte[] marker) {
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
     * Arguments fill the slots in this order: fourth, seventh, second, fifth, eighth, sixth,
     * first, third. The float[] marker only selects this overload.
     */
    public SwitchingProvider2(Provider fourthProviderInstance, Provider event, Provider uri, Provider behavior,
                              Provider newClockStyle, Provider newRingtoneUi, Provider kind,
                              Provider source, int mode, float[] marker) {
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
     * Arguments fill the slots in this order: eighth, third, fourth, first, seventh, fifth, sixth,
     * second. For example, with mode 4, get() takes Context from the eighth slot, which is this
     * constructor's first argument.
     */
    public SwitchingProvider2(Provider fourthProvider,   Provider secondAlarmListener,   Provider behavior,
                              Provider newOrder,   Provider newClockStyle,
                              Provider newRingtoneUi,
                              Provider firstClockSettingsListener,
                              Provider behavior2, int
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
     * Arguments fill the slots in this order: fifth, second, third, eighth, first, sixth, seventh,
     * fourth. With mode 7, the Context comes from the fifth slot, which is the first argument
     * here.
     */
    public SwitchingProvider2(Provider context, Provider listener, Provider source,
                              Provider newClockStyle, Provider behavior, Provider newRingtoneUi,
                              Provider previewViewModel, Provider kind, int mode, byte[][] marker) {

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
     * Arguments fill the slots in this order: fourth, first, eighth, fifth, third, second, sixth,
     * seventh. Parameter names do not follow the slots, so only argument position decides where a
     * provider lands.
     */
    public SwitchingProvider2(Provider fuelLevelIndicatorLayout,
                              Provider fuelPriceCalculatorLayout,
                              Provider fuelKindSpinner,
                              Provider fuelSettingsView,
                              Provider fuelPriceCalculator,
                              Provider criticalSectionsMapper,
                              Provider fuelVolumeEstimator,
                              Provider fuelPriceCalculatorPreferences, int mode, char[][] marker) {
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
     * Arguments fill the slots in this order: first, sixth, fourth, eighth, third, fifth, seventh,
     * second. With mode 4, Context comes from the eighth slot, which is this constructor's fourth
     * argument.
     */
    public SwitchingProvider2(Provider fuelLevelIndicator, Provider fuelPriceCalculator, Provider fuelPriceCalculatorLayout, Provider fuelSettingsView, Provider fuelPriceCalculatorPreferences, Provider fuelPriceCalculatorPreferences2, Provider fuelVolumeEstimator, Provider screenMetricsCollector, int mode, int[][] marker) {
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
     * Arguments fill the slots in this order: second, eighth, seventh, third, fourth, sixth,
     * fifth, first. With mode 1, Context comes from the second slot, which is the first argument
     * here. The short[][] marker is ignored like the others.
     */
    public SwitchingProvider2(Provider fuelLevelIndicatorLayout,
                              Provider fuelVolumeCalculator,
                              Provider fuelPriceCalculatorLayout,
                              Provider fuelPriceCalculator,
                              Provider fuelSettingsView,
                              Provider criticalSectionsMapperPreferences,
                              Provider fuelPriceCalculatorPreferences,
                              Provider fuelPriceCalculatorService, int mode, short[][] count) {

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
