package unnamed;

import com.android.deskclock.appwidgets.timerstarter.TimerStarterAppWidgetProvider;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.MessageClient;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import androidx.room.Room;
import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkerFactory;

import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.alarms.debugtrace.data.AlarmDebugTraceDatabase;
import com.android.deskclock.stopwatch.StopwatchReceiver;
import com.android.deskclock.weather.WeatherReceiver;
import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.DynamicColorsOptions;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

/**
 * The application component: one per process, built by ComponentBuilder from the application and
 * its modules. It holds the app-wide singletons and injects the application's providers.
 */
public final class AppGraph implements StopwatchReceiverListener, WeatherReceiverInjector, AppDependencies,
        OptionalLookup, AlarmVolumeEntryPoint, WidgetComponentProvider, SyncComponent, OptionalComponentProvider,
        ComponentGraph, DeviceConfigComponent, AlarmScreenComponent, AlarmSettings, TimerStarterWidgetInjector,
        ClockComponent, ReceiverInjector {
    public final Application application;
    private final ExecutorFactory executorFactory;
    private final ResultFactory resultFactory;
    private Executor lightweightExecutor;
    private InitRegistry initRegistry;
    private ActivityForegroundTracker foregroundTracker;
    private StateHolder themeHolder;
    private StrictModeInitializerReleaseImpl strictModeInitializer;
    private WorkerFactory workerFactory;
    private AlarmDebugTraceLogger alarmDebugTraceLogger;
    private FeatureInitializer featureInitializer;
    /** The app's clock: the system's. */
    public final Provider clockProvider = () -> Clock.SYSTEM;
    /** The localized day and month names, one cache for the app. */
    public final Provider localizedDateNameCacheProvider = this::localizedDateNameCache;
    private LocalizedDateNameCache localizedDateNameCache;
    /** The timer model: the program's one instance. */
    public final Provider timerModelProvider = () -> TimerModel.INSTANCE;
    /** Formats small numbers in the locale's digits (the timer keypad's labels), a new one per call. */
    public final Provider numberFormatterProvider = NumberFormatter::new;
    /** The connectivity and locale watcher of the models (pages refresh through it). */
    public final Provider mediaSessionBinderProvider = () -> modelDependencies().connectivityMonitor();
    /** The timer cards' formatter (app context, date-name cache, date formats), a new one per call. */
    public final Factory timerRepositoryProvider;
    /** The bedtime model, one for the app (the models' graph builds it). */
    public final Provider bedtimeModelImplProvider = () -> modelDependencies().bedtimeModel();
    /** The stopwatch model, one for the app. */
    public final Provider stopwatchModelProvider = this::stopwatchModel;
    /** The notification channels of the app (NotificationSupport: the timer model, the silent-notifications banner). */
    public final Provider notificationSupportProvider = this::notificationChannels;
    /** The event tracker (usage analytics), one for the app. */
    public final Provider clearcutEventTrackerImplProvider = this::eventTracker;
    private ClearcutEventTrackerImpl eventTracker;
    private StopwatchModel stopwatchModel;
    private NotificationSupport notificationChannels;
    /**
     * The factory of the alarm sync settings, read by the data-layer listener services (alarms and
     * operations from the watch) for their settingsProvider.
     */
    public final SettingsProviderFactory settingsProviderFactory;

    AppGraph(Application application, ExecutorFactory executorFactory, ResultFactory resultFactory) {
        this.application = application;
        this.executorFactory = executorFactory;
        this.resultFactory = resultFactory;
        this.timerRepositoryProvider = new TimerRepositoryProvider(contextProvider(), this.localizedDateNameCacheProvider, pageCacheProvider());
        this.settingsProviderFactory = modelDependencies().settingsFactory();
    }

    public final void injectDeskClockApplication(DeskClockApplication app) {
        app.registryProvider = this::initRegistry;
        app.lifecycleCallbacksProvider = this::foregroundTracker;
        app.themeProvider = this::themeHolder;
        app.strictModeInitializerProvider = this::strictModeInitializer;
        app.workerFactoryProvider = this::workerFactory;
        // The weather service is not part of this app, so no weather start-up task is bound.
        app.startupTaskProvider = () -> this.resultFactory.optional((WeatherStarter) null);
        app.deferredInitProvider = this::featureInitializer;
    }

    /** Background executor for short tasks. */
    public final synchronized Executor lightweightExecutor() {
        if (this.lightweightExecutor == null) {
            this.lightweightExecutor = this.executorFactory.create();
        }
        return this.lightweightExecutor;
    }

    public final synchronized InitRegistry initRegistry() {
        if (this.initRegistry == null) {
            Map<InitPhase, Initializer> initializers = new EnumMap<>(InitPhase.class);
            initializers.put(InitPhase.MODELS, new ModelsInitializer(this.application));
            initializers.put(InitPhase.UI_REGISTRIES, () -> UiRegistryInitializer.ensureInitialized(this));
            initializers.put(InitPhase.WIDGETS, () -> injectAppWidgetUpdater(AppWidgetUpdater.INSTANCE));
            initializers.put(InitPhase.SEARCH_INDEX, this::joinSearchIndex);
            this.initRegistry = new InitRegistry(initializers);
        }
        return this.initRegistry;
    }

    public final synchronized ActivityForegroundTracker foregroundTracker() {
        if (this.foregroundTracker == null) {
            this.foregroundTracker = new ActivityForegroundTracker();
            // The started screens are also kept in the screen state model (the work-profile dialogs).
            this.foregroundTracker.screenState = screenStateModel();
        }
        return this.foregroundTracker;
    }

    /**
     * The application's context and, where the platform has dynamic colors, the options to theme
     * with them.
     */
    public final synchronized StateHolder themeHolder() {
        if (this.themeHolder == null) {
            Optional<DynamicColorsOptions> options = DynamicColors.isDynamicColorAvailable()
                    ? Optional.of(new DynamicColorsOptions.Builder().build())
                    : Optional.empty();
            this.themeHolder = new StateHolder(this.application, options, (short[]) null);
        }
        return this.themeHolder;
    }

    public final synchronized StrictModeInitializerReleaseImpl strictModeInitializer() {
        if (this.strictModeInitializer == null) {
            // The app adds no custom rules of its own to the strict-mode monitor.
            this.strictModeInitializer = new StrictModeInitializerReleaseImpl(lightweightExecutor(), null);
        }
        return this.strictModeInitializer;
    }

    /**
     * WorkManager's worker factory. The debug-trace cleanup worker is built with its dependencies;
     * for any other worker it returns null, so WorkManager creates it through its
     * (Context, WorkerParameters) constructor.
     */
    public final synchronized WorkerFactory workerFactory() {
        if (this.workerFactory == null) {
            this.workerFactory = new DelegatingWorkerFactory();
            // backup: the debug-trace cleanup worker; the settings and system trace loggers
            // have no database in this app, so only the alarm traces are cleaned.
            ((DelegatingWorkerFactory) this.workerFactory).addFactory(
                    new DebugTraceCleanupWorkerFactory(Dispatchers::getDefault, Clock.SYSTEM,
                            () -> Optional.of(alarmDebugTraceLogger()), Optional::empty,
                            Optional::empty));
        }
        return this.workerFactory;
    }

    /** The alarm debug traces, kept in their own Room database. */
    public final synchronized AlarmDebugTraceLogger alarmDebugTraceLogger() {
        if (this.alarmDebugTraceLogger == null) {
            AlarmDebugTraceDatabase database = Room.databaseBuilder(this.application,
                    AlarmDebugTraceDatabase.class, "alarm_debug_trace.db").build();
            this.alarmDebugTraceLogger = new AlarmDebugTraceLogger(database);
        }
        return this.alarmDebugTraceLogger;
    }

    /** The start-up work that can wait, run on the lightweight executor. */
    public final synchronized FeatureInitializer featureInitializer() {
        if (this.featureInitializer == null) {
            this.featureInitializer = new FeatureInitializer(lightweightExecutor(), new ArrayList<>());
        }
        return this.featureInitializer;
    }

    public final synchronized LocalizedDateNameCache localizedDateNameCache() {
        if (this.localizedDateNameCache == null) {
            this.localizedDateNameCache = new LocalizedDateNameCache(this.application);
        }
        return this.localizedDateNameCache;
    }
    /** The stopwatch receiver takes the app's stopwatch model. */
    @Override
    public final void onStopwatchReceived(StopwatchReceiver receiver) {
        receiver.stopwatchModel = stopwatchModel();
    }

    /** The weather receiver takes the app's clock and the weather model of the app's models. */
    @Override
    public final void injectWeatherReceiver(WeatherReceiver receiver) {
        receiver.clock = Clock.SYSTEM;
        receiver.weatherProvider = (WeatherManager) DataModel.INSTANCE.component.weatherManager;
    }

    /** The notification channels and their ids, one for the app. */
    public final synchronized NotificationSupport notificationChannels() {
        if (this.notificationChannels == null) {
            this.notificationChannels = new AlarmNotificationHelper(this.application, Clock.SYSTEM);
        }
        return this.notificationChannels;
    }

    /**
     * The stopwatch and its laps, kept in the device-protected default preferences like the other
     * models' state, and its notification.
     */
    public final synchronized StopwatchModel stopwatchModel() {
        if (this.stopwatchModel == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                    this.application.createDeviceProtectedStorageContext());
            NotificationSupport channels = notificationChannels();
            StopwatchNotificationBuilder notificationBuilder =
                    new StopwatchNotificationBuilder(this.application, Clock.SYSTEM, channels);
            this.stopwatchModel = new StopwatchModel(prefs, Clock.SYSTEM, null, channels, null, null,
                    notificationBuilder, null);
        }
        return this.stopwatchModel;
    }

    /**
     * The event tracker: it sends its events from a coroutine scope on the lightweight executor,
     * through the app's Clearcut logger and the user's usage-reporting opt-in.
     */
    public final synchronized ClearcutEventTrackerImpl eventTracker() {
        if (this.eventTracker == null) {
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(lightweightExecutor()));
            this.eventTracker = new ClearcutEventTrackerImpl(this.application, scope,
                    new ClearcutLogger("CLOCK"), new ReportingClient(this.application), Clock.SYSTEM);
        }
        return this.eventTracker;
    }

    private SunriseController sunriseController;

    /**
     * The ringing screen's sunrise controller (one for the app): when the screen's alarm leaves
     * (state NONE) it tells the dock app why, on a scope of the lightweight executor.
     */
    public final synchronized SunriseController sunriseController() {
        if (this.sunriseController == null) {
            CoroutineContext lightweight = ExecutorsKt.from(lightweightExecutor());
            this.sunriseController = new SunriseController(this.application,
                    CoroutineScopeKt.CoroutineScope(lightweight), lightweight,
                    modelDependencies().lockController());
        }
        return this.sunriseController;
    }

    // ---- Activity injection (main screen): the bindings SwitchRunnable reads. ----
    private ApplicationContextProvider contextProvider;
    private ActivityContextFactory activityContextFactory;
    private AppContextFactory appContextFactory;
    private PageCacheProvider pageCacheProvider;
    private PairSupplier pairSupplier;
    private SharedHolder applicationContextHolder;
    private TagSetMap activityReference;
    private DefaultRingtone defaultRingtone;
    /** The app's foreground model: the activity tracker of the app's models (ActivityForegroundTracker keeps it). */
    public final Provider activityTrackerProvider = () -> ClockFacade.INSTANCE.app.activityTracker;
    /** The clock settings: the repository the city model reads them from. */
    public final Provider clockSettingsRepositoryProvider = () -> ((CityManager) DataModel.INSTANCE.component.cityModel).dataSource;
    /** The reference to the resumed tab screen, one for the app. */
    public final Provider themeRefProvider = this::activityReference;
    /** The custom ringtones, kept in the device-protected default preferences. */
    public final Provider defaultRingtoneProvider = this::defaultRingtone;
    /** Optional start-up pieces of the tab screen: none is bound in this app. */
    public final Provider startupTaskProvider = Optional::empty;
    public final Provider secondaryStartupTaskProvider = Optional::empty;
    /** Coroutine contexts: blocking I/O, the lightweight executor, and CPU-bound background work. */
    public final Provider blockingContextProvider = Dispatchers::getIO;
    public final Provider lightweightContextProvider = () -> ExecutorsKt.from(lightweightExecutor());
    public final Provider backgroundContextProvider = Dispatchers::getDefault;

    /** The application context as the injectors' factories take it. */
    private synchronized ApplicationContextProvider contextProvider() {
        if (this.contextProvider == null) {
            this.contextProvider = new ApplicationContextProvider(this.application);
        }
        return this.contextProvider;
    }

    /** Hands out a SharedHolder on the app context: the device's home time zone setting. */
    public final synchronized ActivityContextFactory activityContextFactory() {
        if (this.activityContextFactory == null) {
            this.activityContextFactory = new ActivityContextFactory(contextProvider());
        }
        return this.activityContextFactory;
    }

    /** Hands out a SharedHolder on the app context (the API activities' timer notifier). */
    public final synchronized AppContextFactory appContextFactory() {
        if (this.appContextFactory == null) {
            this.appContextFactory = new AppContextFactory(contextProvider());
        }
        return this.appContextFactory;
    }

    /**
     * The controller of a device-specific timer setup UI: none is bound in this app, so the timer
     * tab and the create sheet use their own setup fragment (TimerLabelFragment).
     */
    public final Optional timerSetupUiControllerProvider() {
        return Optional.empty();
    }

    /**
     * The entry point the weather channel looks up (ChannelHolder) before it binds to the weather
     * app: an optional binding of the channel's, none bound in this app.
     */
    @Override
    public final Optional getOptionalComponent() {
        return Optional.empty();
    }

    /** Hands out the alarm date formats on the app context and the date-name cache. */
    public final synchronized PageCacheProvider pageCacheProvider() {
        if (this.pageCacheProvider == null) {
            this.pageCacheProvider = new PageCacheProvider(contextProvider(), this.localizedDateNameCacheProvider);
        }
        return this.pageCacheProvider;
    }

    /** Hands out the pair of the alarm date formats and the date-name cache. */
    public final synchronized PairSupplier pairSupplier() {
        if (this.pairSupplier == null) {
            this.pairSupplier = new PairSupplier(pageCacheProvider(), this.localizedDateNameCacheProvider);
        }
        return this.pairSupplier;
    }

    /** The application context in a holder (value). */
    public final synchronized SharedHolder applicationContextHolder() {
        if (this.applicationContextHolder == null) {
            this.applicationContextHolder = new SharedHolder(this.application, (byte[]) null);
        }
        return this.applicationContextHolder;
    }

    private synchronized TagSetMap activityReference() {
        if (this.activityReference == null) {
            this.activityReference = new TagSetMap();
        }
        return this.activityReference;
    }

    private synchronized DefaultRingtone defaultRingtone() {
        if (this.defaultRingtone == null) {
            this.defaultRingtone = new DefaultRingtone(PreferenceManager.getDefaultSharedPreferences(
                    this.application.createDeviceProtectedStorageContext()));
        }
        return this.defaultRingtone;
    }

    /** The application context under the name the screensaver's injection uses. */
    public final Context lifecycleContext() {
        return this.application;
    }

    /**
     * The screensaver entry of the tab screen's menu and the screen-state model take the app
     * context when the app offers a screensaver, which it does.
     */
    public final Optional menuItemOptional() {
        return Optional.of(applicationContextHolder());
    }

    /**
     * The entry point AnimatedButtonController looks up (OptionalLookup, which this component is
     * to implement): the large-screen layout binding.
     */
    public final Optional findOptional() {
        return useLargeTabletLayout();
    }

    /**
     * The large-screen layout of the tab screen (navigation rail beside the pages, tablet fab):
     * bound on screens at least 600 dp wide.
     */
    public final Optional useLargeTabletLayout() {
        return this.application.getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? Optional.of(this.application.getResources().getConfiguration())
                : Optional.empty();
    }

    // ---- AppDependencies: the bundles ProviderComponent builds the models from ----
    private ModelDependencyGraph modelDependencies;

    /** The models' dependencies, one set for the app; other providers may share its objects. */
    final synchronized ModelDependencyGraph modelDependencies() {
        if (this.modelDependencies == null) {
            this.modelDependencies = new ModelDependencyGraph(this);
        }
        return this.modelDependencies;
    }

    @Override
    public final TimerDependencies timerModelDependencies() {
        return modelDependencies().timerModelDependencies();
    }

    @Override
    public final ProviderComponent cityManagerFactory() {
        return modelDependencies().cityManagerFactory();
    }

    @Override
    public final PromoDependencies promoStatusDependencies() {
        return modelDependencies().promoStatusDependencies();
    }

    @Override
    public final ResourceHolder deviceFeatures() {
        return modelDependencies().deviceFeatures();
    }

    /** The entry point AlarmDao reads the alarm sync flag through: the alarm sync settings. */
    @Override
    public final ResourceHolder getSettings() {
        return modelDependencies().settingsFactory().get();
    }

    @Override
    public final DependencyBundle musicModelDependencies() {
        return modelDependencies().musicModelDependencies();
    }

    @Override
    public final ProviderComponent weatherManagerFactory() {
        return modelDependencies().weatherManagerFactory();
    }

    @Override
    public final AlarmComponents alarmComponents() {
        return modelDependencies().alarmComponents();
    }

    @Override
    public final DependencyBundle wearableSyncDependencies() {
        return modelDependencies().wearableSyncDependencies();
    }

    /** The package, process-exit and alarm-permission queries (HandleUris, bedtime checks). */
    public final Provider systemStateMonitorProvider = this::systemStateMonitor;
    /**
     * The listeners of alarm events, one for the app: the registry the provider graph's alarm
     * components hold (ModelDependencyGraph.alarmEvents).
     */
    public final Provider alarmTextLayoutProvider = this::alarmTextLayout;
    /** WearableSyncService's clients: the capability client that finds the watch, and the message client. */
    public final Provider apiClientProvider = this::capabilityClient;
    public final Provider secondaryApiClientProvider = this::messageClient;

    private CapabilityClient capabilityClient() {
        return WearableClients.capabilityClient(this.application);
    }

    private MessageClient messageClient() {
        return WearableClients.messageClient(this.application);
    }

    private SystemStateMonitor systemStateMonitor() {
        return modelDependencies().systemStateMonitor();
    }

    private AlarmTextLayout alarmTextLayout() {
        return modelDependencies().alarmEvents();
    }

    /**
     * The screen state (started activities, screensaver, unlocks), one for the app. No foreground
     * listeners are bound into its set beyond those added at run time.
     */
    public final Provider screenStateModelProvider = this::screenStateModel;
    private ScreenStateModel screenStateModel;

    synchronized ScreenStateModel screenStateModel() {
        if (this.screenStateModel == null) {
            this.screenStateModel = new ScreenStateModel(this.application, menuItemOptional(),
                    SetFactory.builder(0, 0).build());
        }
        return this.screenStateModel;
    }

    // ---- workprofile: the tab screen's work-profile dialogs ----
    private WorkProfileController workProfileController;

    /**
     * The work-profile dialogs' controller, one for the app: a foreground listener of the screen
     * state, whose started screens it checks, and, on a work profile, a listener of the alarm
     * events that tell it whether the profile is paused. Its components are the app's launcher screen and the four clock widgets
     * (those PermissionDialogManager's same dialog turns off), which the work profile turns off
     * when the user goes on in the personal profile.
     */
    final synchronized WorkProfileController workProfileController() {
        if (this.workProfileController == null) {
            java.util.Set<Class> components = new java.util.LinkedHashSet<>(java.util.Arrays.asList(
                    com.android.deskclock.DeskClock.class, com.android.alarmclock.AnalogAppWidgetProvider.class,
                    com.android.alarmclock.DigitalAppWidgetProvider.class,
                    com.android.alarmclock.DigitalStackedAppWidgetProvider.class,
                    com.android.alarmclock.DigitalCitiesAppWidgetProvider.class));
            this.workProfileController = new WorkProfileController(this.application, screenStateModel(),
                    applicationContextHolder(), components);
            screenStateModel().addListener(this.workProfileController);
        }
        return this.workProfileController;
    }

    /** The UI scheduled executor: runs its tasks on the main thread (the stopwatch page's ticks). */
    public final Provider uiScheduledExecutorProvider = this::uiScheduledExecutor;
    private MainThreadScheduledExecutor uiScheduledExecutor;

    private synchronized MainThreadScheduledExecutor uiScheduledExecutor() {
        if (this.uiScheduledExecutor == null) {
            this.uiScheduledExecutor = new MainThreadScheduledExecutor();
        }
        return this.uiScheduledExecutor;
    }

    // ---- alarms: the alarm time picker's entry point (AlarmScreenComponent; getMetricsLogger below) ----
    /** The alarm tasks the picked time is saved with. */
    @Override
    public final TaskDeps getAlarmPresenter() {
        return modelDependencies().syncTaskDependencies();
    }

    /** The bedtime settings the bedtime and wake-up pickers open with. */
    @Override
    public final BedtimeModelImpl getSettingsRepository() {
        return modelDependencies().bedtimeModel();
    }

    // ---- settingsui: the alarm-volume row's entry point (AlarmVolumeEntryPoint) ----
    @Override
    public final ClearcutEventTrackerImpl getMetricsLogger() {
        return eventTracker();
    }

    /** The alarm-volume row reads the alarm stream on this executor. */
    @Override
    public final Executor getTimeSource() {
        return lightweightExecutor();
    }

    /** The dream's screensaver settings (clock style, night mode), read from device-protected storage. */
    public final Provider screensaverModelProvider = this::screensaverModel;

    private ScreensaverModel screensaverModel() {
        return new ScreensaverModel(new PreferencesHolder(
                PreferenceManager.getDefaultSharedPreferences(this.application.createDeviceProtectedStorageContext())));
    }

    // ---- widgetwire: the home-screen widget providers' controllers ----
    /** The widget state store of the models, which the widget providers find through the app (WidgetStateStore.from). */
    @Override
    public final WidgetStateStore getWidgetComponent() {
        return modelDependencies().widgetStateStore();
    }

    /**
     * The controllers the widget providers read from AppWidgetUpdater, built at start (InitPhase.WIDGETS)
     * so that a widget broadcast finds them when no activity has run; from then on they follow their
     * models. The stacked and cities controllers come from their factory; the cities one on first use.
     */
    final void injectAppWidgetUpdater(AppWidgetUpdater updater) {
        ModelDependencyGraph models = modelDependencies();
        WidgetStateStore store = models.widgetStateStore();
        AlarmDateFormats dateFormats = models.alarmDateFormats();
        updater.digitalWidgetController = new DigitalAppWidgetController(this.application, models.deviceSupport(), Clock.SYSTEM,
                eventTracker(), store, dateFormats, lightweightExecutor());
        updater.alarmStateHolder = new LegacyDigitalAppWidgetController(this.application, Clock.SYSTEM, eventTracker(), dateFormats,
                store, models.clockSettings(), lightweightExecutor());
        updater.analogWidgetController = new AnalogClockWidgetController(this.application, Clock.SYSTEM, eventTracker(), store);
        updater.alarmPresenter = new AnalogWidgetHolder(this.application, store);
        updater.stackedWidgetState = new StopwatchAppWidgetController(this.application, Clock.SYSTEM, eventTracker(), dateFormats,
                store, stopwatchModel());
        updater.digitalWidgetState = (DigitalStackedAppWidgetController) new WidgetControllerFactory(contextProvider(),
                this.clockProvider, this.clearcutEventTrackerImplProvider, models.widgetStateStoreProvider, pairSupplier(), 0).get();
        WidgetControllerFactory citiesFactory = new WidgetControllerFactory(contextProvider(), this.clockProvider,
                this.clearcutEventTrackerImplProvider, models.widgetStateStoreProvider, models.clockSettingsProvider, 1);
        updater.nextAlarmHolder = (javax.inject.Provider) DoubleCheck.lazy(citiesFactory::get);
        // The digital widget shows the next alarm, so its controller follows the alarm events: on S
        // and later the digital one, before S the legacy one (the provider's two paths).
        models.alarmEvents().addListener(CommonUtils.isAtLeastS()
                ? updater.digitalWidgetController : updater.alarmStateHolder);
    }

    // ---- the timer-starter widget's controller (the provider injects itself here) ----
    private TimerStarterWidgetController timerStarterController;

    /**
     * The timer-starter controller, one for the app, built when its provider first gets a broadcast:
     * it draws with the timer cards' duration texts, chooses the large-screen timer screens on the
     * device holder's form factor, shows the stored recent timer lengths, follows the timer model's
     * changes and the connectivity/locale broadcasts.
     */
    public final synchronized TimerStarterWidgetController timerStarterController() {
        if (this.timerStarterController == null) {
            ModelDependencyGraph models = modelDependencies();
            this.timerStarterController = new TimerStarterWidgetController(this.application,
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getMain(),
                    ((TimerRepositoryProvider) this.timerRepositoryProvider).get(), models.widgetStateStore(),
                    new SharedPrefsRecentDurations(PreferenceManager.getDefaultSharedPreferences(this.application)),
                    models.connectivityMonitor(), models.deviceSupport());
            TimerModel.INSTANCE.addListener(this.timerStarterController.getCallback());
        }
        return this.timerStarterController;
    }

    @Override
    public final void inject(TimerStarterAppWidgetProvider provider) {
        provider.controller = Optional.of(timerStarterController());
    }

    // ---- alarmtab: the alarm tab's bindings (GastownAlarmFragment's injection base) ----
    /** The lock and assistant state of the models' graph, one for the app. */
    public final Provider lockControllerProvider = () -> modelDependencies().lockController();
    /** The alarm tasks' dependencies, a new set per use (as DepsProvider builds them). */
    public final Provider appDependenciesProvider = () -> modelDependencies().syncTaskDependencies();

    // ---- appsearch: the weather registration's entry point (SyncComponent, RegistrationClient) ----
    /** The registration's session work and its document writes run here. */
    @Override
    public final Executor getBackgroundExecutor2() {
        return lightweightExecutor();
    }

    /** The registration's short steps (going on after the schema is set) run here. */
    @Override
    public final Executor getBackgroundExecutor() {
        return lightweightExecutor();
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return ExecutorsKt.from(lightweightExecutor());
    }

    /** The session spec's policy holder: the app-context holder. */
    @Override
    public final SharedHolder getPolicyEvaluator() {
        return applicationContextHolder();
    }

    // ---- backup: the backup agent's entry points (ComponentGraph, DeviceConfigComponent) ----
    private BackupDataObserver backupObserver;
    private BackupRestoreHelper backupSettings;

    /** The alarm-sync settings (the watch sync model's), held for the agent's ALARM_SYNC entity. */
    @Override
    public final SharedHolder getAlarmSyncState() {
        return new SharedHolder(((WearableAlarmSyncModel) DataModel.INSTANCE.component.wearableSyncModel).featureFlags,
                (byte[]) null);
    }

    @Override
    public final BedtimeModelImpl getBedtimeModel() {
        return modelDependencies().bedtimeModel();
    }

    /**
     * The observer that asks the backup manager for a backup when backed-up data changes, one for
     * the app; while a restore runs the agent suppresses it, so the restored data asks for none.
     */
    @Override
    public final synchronized BackupDataObserver getRestoreState() {
        if (this.backupObserver == null) {
            ModelDependencyGraph models = modelDependencies();
            this.backupObserver = new BackupDataObserver(this.application, kotlinx.coroutines.Dispatchers.getMain(),
                    models.widgetStateStore(), models.bedtimeModel());
        }
        return this.backupObserver;
    }

    @Override
    public final ClearcutEventTrackerImpl getMetrics() {
        return eventTracker();
    }

    @Override
    public final RingtoneModel getRingtoneModel() {
        return modelDependencies().ringtoneModel();
    }

    @Override
    public final AlarmModel getAlarmModel() {
        return (AlarmModel) DataModel.INSTANCE.component.alarmModel;
    }

    /**
     * The settings backup over the app's settings: the home-zone source and settings store of the
     * models, the timer ringtone, the bundled sounds, and the screensaver and alarm-firing settings
     * over the same preferences (the latter's writes run in the lightweight scope).
     */
    @Override
    public final synchronized BackupRestoreHelper getSettingsModel() {
        if (this.backupSettings == null) {
            ModelDependencyGraph models = modelDependencies();
            ClockSettingsRepository settings = models.clockSettings();
            android.content.SharedPreferences prefs = models.preferences();
            this.backupSettings = new BackupRestoreHelper(settings.timeZoneProvider, settings.settingsDao,
                    java.util.Optional.of(new SharedHolder(new StateHolder(null, prefs, (short[]) null), (byte[]) null)),
                    models.defaultRingtone(), models.systemRingtones(), settings,
                    new StateHolder(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(getCoroutineContext()), prefs,
                            (short[]) null));
        }
        return this.backupSettings;
    }

    /**
     * This device's state for the backup: the app records none beyond the defaults, so a backup
     * carries the default state and alarms restore the same on any device.
     */
    @Override
    public final DeviceConfig getCurrentDeviceConfig() {
        return DeviceConfig.DEFAULT_INSTANCE;
    }

    @Override
    public final DeviceConfig getDeviceConfig() {
        return getCurrentDeviceConfig();
    }

    @Override
    public final DefaultRingtone getRingtoneRepository() {
        return modelDependencies().defaultRingtone();
    }

    @Override
    public final Clock getClock() {
        return Clock.SYSTEM;
    }

    // ---- ClockComponent: the entry point ClockRegistry.localize makes sure the app is set up through ----
    /**
     * Runs the start-up phases that haven't run yet, in InitPhase order (DeskClockApplication.onCreate
     * runs them all once, so after the start this does nothing). The app starts all its parts in one
     * pass, so each init method below does the same.
     */
    @Override
    public final synchronized void initAll() {
        InitRegistry registry = initRegistry();
        if (registry.initializers == null) {
            return;
        }
        for (InitPhase phase : InitPhase.values()) {
            Initializer initializer = registry.initializers.get(phase);
            if (initializer != null) {
                initializer.run();
            }
        }
        registry.initializers = null;
    }

    @Override
    public final void initCore() {
        initAll();
    }

    @Override
    public final void initCards() {
        initAll();
    }

    @Override
    public final void initTimers() {
        initAll();
    }

    // Nothing in the app reads these lazies; each hands out the app's object of that role.
    @Override
    public final Lazy getAlarmUpdateScheduler() {
        return () -> DataModel.INSTANCE.component.alarmModel;
    }

    @Override
    public final Lazy getClockNotification() {
        return this::notificationChannels;
    }

    @Override
    public final Lazy getClockUpdateScheduler() {
        return () -> ClockRegistry.INSTANCE.handlerProvider.get();
    }

    @Override
    public final Lazy getDataModel() {
        return () -> DataModel.INSTANCE;
    }

    /** No future-timer controller is bound in this app. */
    @Override
    public final Optional getFutureTimerController() {
        return Optional.empty();
    }

    @Override
    public final Lazy getHandler() {
        return () -> new android.os.Handler(android.os.Looper.getMainLooper());
    }

    @Override
    public final Lazy getNotificationChannelHelper() {
        return this::notificationChannels;
    }

    // ---- indexing: the on-device search index of the alarms, timers and stopwatch ----
    private AppSearchController appSearchController;

    /**
     * The controller that keeps the search index in step with the models, one for the app. Its
     * documents are the G3 types (ClockStateManager), which carry the attribution info: the flag that
     * picks them over the library's plain types (CachedBooleanFlagHolderF, out of the build) is on by
     * default. The timer documents read the timer ringtone from the timer model's (device-protected) preferences.
     */
    public final synchronized AppSearchController appSearchController() {
        if (this.appSearchController == null) {
            ClockStateManager types = new ClockStateManager(
                    new DefaultRingtone(PreferenceManager.getDefaultSharedPreferences(
                            this.application.createDeviceProtectedStorageContext())),
                    Clock.SYSTEM, stopwatchModel(), Optional.empty());
            this.appSearchController = new AppSearchController(this.application, eventTracker(), Clock.SYSTEM,
                    new AppSearchSessionFactory(this.application, types.countdown::getValue), types,
                    TimerModel.INSTANCE, stopwatchModel());
        }
        return this.appSearchController;
    }

    /** At start (InitPhase.SEARCH_INDEX): the controller follows the alarm, timer and stopwatch models. */
    private void joinSearchIndex() {
        AppSearchController controller = appSearchController();
        modelDependencies().alarmEvents().addListener(controller);
        TimerModel.INSTANCE.addListener(controller);
        stopwatchModel().addStopwatchListener(controller);
    }

    /** The reindexing receiver rebuilds the index through the controller. */
    @Override
    public final void injectReindexingReceiver(com.android.deskclock.indexing.job.ReindexingReceiver receiver) {
        receiver.indexer = appSearchController();
    }
}
