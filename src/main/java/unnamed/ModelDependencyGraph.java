package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Optional;

import javax.inject.Provider;

import com.google.android.gms.wearable.Wearable;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;
import dagger.internal.Factory;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

/**
 * The application component's part that serves AppDependencies (AppGraph delegates to it): the
 * bundles of providers from which ProviderComponent builds the app's models, and the app-wide
 * objects behind those providers. The objects are built on first use and kept for the process
 * (one per application component), except those a factory hands out anew on every call.
 */
final class ModelDependencyGraph {
    private final AppGraph graph;
    private final Application application;

    private ApplicationContextProvider contextBinding;
    private SharedPreferences preferences;
    private SystemStateMonitor systemStateMonitor;
    private MediaSessionBinder connectivityMonitor;
    private DefaultRingtone defaultRingtone;
    private SystemRingtones systemRingtones;
    private ResourceHolder deviceSupport;
    private ResourceHolder updateListeners;
    private SettingsProviderFactory settingsFactory;
    private ClockSettingsRepository clockSettings;
    private WidgetStateStore widgetStateStore;
    private AlarmDateFormats alarmDateFormats;
    private BackupAlarmScheduler backupAlarmScheduler;
    private AlarmTextLayout alarmEvents;
    private AlarmNotificationFactory alarmNotificationFactory;
    private RingtoneCache ringtoneCache;
    private RingtoneModel ringtoneModel;
    private LockController lockController;
    private WeatherDao weatherDao;
    private BedtimeModelImpl bedtimeModel;
    private LocalNodeCache localNodeCache;
    private ListeningExecutorService backgroundExecutor;
    private ListeningExecutorService serialExecutor;

    /** The device-protected default preferences, where the models keep their state. */
    final Provider preferencesProvider = this::preferences;
    final Provider systemStateMonitorProvider = this::systemStateMonitor;
    final Provider connectivityMonitorProvider = this::connectivityMonitor;
    final Provider defaultRingtoneProvider = this::defaultRingtone;
    /** The device support features (whether alarm sync with a watch can run on this device). */
    final Factory deviceSupportFactory = this::deviceSupport;
    final Provider clockSettingsProvider = this::clockSettings;
    final Provider widgetStateStoreProvider = this::widgetStateStore;
    final Provider alarmEventsProvider = this::alarmEvents;
    final Provider ringtoneModelProvider = this::ringtoneModel;
    final Provider bedtimeModelProvider = this::bedtimeModel;
    /** The holder of the app context (home time zone, work profile); a new one per call. */
    final Factory sharedHolderFactory = this::newSharedHolder;
    /** The ringtone event logger (the music model's event bus); a new one per call. */
    final Factory metricsLoggerFactory = this::newMetricsLogger;

    ModelDependencyGraph(AppGraph graph) {
        this.graph = graph;
        this.application = graph.application;
    }

    // ------------------------------------------------------------------------------------------
    // The bundles (AppDependencies)

    /** The 27 providers of the alarm model, in AlarmComponents' parameter order. */
    AlarmComponents alarmComponents() {
        return new AlarmComponents(
                contextBinding(),                              // the context binding
                this.graph.clockProvider,                      // the clock
                (Provider) this.graph::foregroundTracker,      // which activity is in the foreground
                this.graph.clearcutEventTrackerImplProvider,   // the event tracker
                new AppContextFactory(contextBinding()),       // the factory of the SharedHolder
                (Provider) () -> Optional.empty(),             // optional binding, not bound in this app
                (Provider) () -> Optional.empty(),             // optional binding, not bound in this app
                lazyOf((Provider) this::ringtoneCache),        // lazy: the ringtone title cache (LoadAlarmsTask primes it)
                this.connectivityMonitorProvider,              // the connectivity monitor
                this.systemStateMonitorProvider,               // the system state monitor
                (Provider) this::updateListeners,              // the models told of updates and resets
                lazyOf(this.graph.lockControllerProvider),     // lazy: the lock and assistant state (AssistantWorkflowLoader)
                this.clockSettingsProvider,                    // the clock settings
                this.defaultRingtoneProvider,                  // the default ringtone
                (Provider) this.graph::notificationChannels,   // the notification channels
                settingsFactory(),                             // the factory of the alarm sync settings
                (Provider) this::backupAlarmScheduler,         // the backup alarm scheduler
                this.connectivityMonitorProvider,              // the connectivity monitor, again
                (Factory) this::alarmDateFormats,              // the factory of the date formats
                this.alarmEventsProvider,                      // the alarm event listeners
                (Provider) this::alarmNotificationFactory,     // the alarm notification factory
                this.bedtimeModelProvider,                     // the bedtime model
                lazyOf(this.bedtimeModelProvider),             // lazy: the bedtime model (LoadAlarmsTask asks if bedtime is on)
                this.ringtoneModelProvider,                    // the ringtone model
                lazyOf((Provider) this.graph::notificationChannels),    // lazy: the notification channels
                lazyOf(this.widgetStateStoreProvider),         // lazy: the widget state store
                lazyOf(() -> DataModel.INSTANCE.component.wearableSyncModel)); // lazy: the watch sync model, built after it
    }

    /** The city model's providers, in the slots ProviderComponent's city block reads. */
    ProviderComponent cityManagerFactory() {
        return new ProviderComponent(
                this.connectivityMonitorProvider,   // sharedModelProvider: the connectivity monitor
                contextBinding(),                   // cityModel: the context binding
                this.graph.clockProvider,           // alarmModel: the clock
                this.deviceSupportFactory,          // promoStatus: the device support features
                this.clockSettingsProvider,         // weatherManager: the clock settings
                this.widgetStateStoreProvider,      // wearableSyncModel: the widget state store
                this.preferencesProvider,           // timerModel: the preferences
                this.sharedHolderFactory);          // musicModel: the SharedHolder factory
    }

    DependencyBundle musicModelDependencies() {
        return new DependencyBundle(
                contextBinding(),
                this.preferencesProvider,
                this.graph.clearcutEventTrackerImplProvider,
                this.graph.clockProvider,
                this.systemStateMonitorProvider,
                this.bedtimeModelProvider,
                this.ringtoneModelProvider,
                this.metricsLoggerFactory,
                (Provider) this::musicProviderComponent,
                (Provider) this::musicProviderComponent,
                (Provider) this::musicProviderComponent,
                (Provider) this::musicProviderComponent,
                (Provider) this::musicProviderInjector);
    }

    PromoDependencies promoStatusDependencies() {
        return new PromoDependencies(contextBinding(), this.preferencesProvider,
                () -> new BedtimeFeatureChecker(this.application, systemStateMonitor()),
                (Provider) this::lockController);
    }

    /** The weather model's providers, in the slots ProviderComponent's weather block reads. */
    ProviderComponent weatherManagerFactory() {
        return new ProviderComponent(
                this.graph.clockProvider,                      // sharedModelProvider: the clock
                this.graph.clearcutEventTrackerImplProvider,   // cityModel: the event tracker
                this.alarmEventsProvider,                      // alarmModel: the alarm event listeners
                this.systemStateMonitorProvider,               // promoStatus: the system state monitor
                (Provider) this::weatherDao,                   // weatherManager: the weather DAO
                this.widgetStateStoreProvider,                 // wearableSyncModel: the widget state store
                this.connectivityMonitorProvider,              // timerModel: the connectivity monitor
                contextBinding());                             // musicModel: the context binding
    }

    /** The settings model's three: the context binding, the event tracker and the clock. */
    ResourceHolder deviceFeatures() {
        return new ResourceHolder((Object) contextBinding(), (Object) this.graph.clearcutEventTrackerImplProvider, (Object) this.graph.clockProvider);
    }

    TimerDependencies timerModelDependencies() {
        return new TimerDependencies(contextBinding(), this.preferencesProvider, this.graph.clockProvider,
                (Provider) this.graph::notificationChannels, this.systemStateMonitorProvider,
                this.clockSettingsProvider, this.deviceSupportFactory);
    }

    DependencyBundle wearableSyncDependencies() {
        return new DependencyBundle(
                this.graph.clearcutEventTrackerImplProvider,
                this.systemStateMonitorProvider,
                (Provider) this::syncTaskDependencies,
                (Provider) this::updateListeners,
                this.graph.clockProvider,
                this.alarmEventsProvider,
                this.defaultRingtoneProvider,
                this.preferencesProvider,
                (Provider) this::localNodeCache,
                settingsFactory(),
                this.clockSettingsProvider,
                (Provider) () -> new ProxyClient(this.application),
                (Provider) () -> new WearableAlarmSyncDAO(preferences(), this.graph.eventTracker(),
                        WearableClients.dataClient(this.application), localNodeCache()));
    }

    // ------------------------------------------------------------------------------------------
    // The objects behind the providers

    synchronized ApplicationContextProvider contextBinding() {
        if (this.contextBinding == null) {
            this.contextBinding = new ApplicationContextProvider(this.application);
        }
        return this.contextBinding;
    }

    synchronized SharedPreferences preferences() {
        if (this.preferences == null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(
                    this.application.createDeviceProtectedStorageContext());
        }
        return this.preferences;
    }

    synchronized SystemStateMonitor systemStateMonitor() {
        if (this.systemStateMonitor == null) {
            this.systemStateMonitor = new SystemStateMonitor(this.application, this.application::getPackageManager);
        }
        return this.systemStateMonitor;
    }

    synchronized MediaSessionBinder connectivityMonitor() {
        if (this.connectivityMonitor == null) {
            this.connectivityMonitor = new MediaSessionBinder(this.application);
        }
        return this.connectivityMonitor;
    }

    synchronized DefaultRingtone defaultRingtone() {
        if (this.defaultRingtone == null) {
            this.defaultRingtone = new DefaultRingtone(preferences());
        }
        return this.defaultRingtone;
    }

    /** The sounds the app bundles, one list for the ringtone model and the sound-event logger. */
    synchronized SystemRingtones systemRingtones() {
        if (this.systemRingtones == null) {
            this.systemRingtones = new SystemRingtones(this.application);
        }
        return this.systemRingtones;
    }

    /** Whether the device supports alarm sync and is not excluded from it, each checked once. */
    synchronized ResourceHolder deviceSupport() {
        if (this.deviceSupport == null) {
            this.deviceSupport = new ResourceHolder(this.application, (byte[]) null);
        }
        return this.deviceSupport;
    }

    /**
     * The models that follow updates and resets (ActivityCallbacks: onUpdate, onReset); each adds
     * itself with addItem. None are bound in advance.
     */
    synchronized ResourceHolder updateListeners() {
        if (this.updateListeners == null) {
            this.updateListeners = new ResourceHolder(this.application, (Provider) null);
        }
        return this.updateListeners;
    }

    /** The alarm sync settings: the preferences, the device support and the event tracker. */
    synchronized SettingsProviderFactory settingsFactory() {
        if (this.settingsFactory == null) {
            this.settingsFactory = new SettingsProviderFactory(this.preferencesProvider,
                    this.deviceSupportFactory, this.graph.clearcutEventTrackerImplProvider);
        }
        return this.settingsFactory;
    }

    synchronized ClockSettingsRepository clockSettings() {
        if (this.clockSettings == null) {
            // No settings listeners are bound into the set beyond those added at run time.
            SetFactory listeners = SetFactory.builder(0, 0).build();
            this.clockSettings = new ClockSettingsRepository(preferences(), Clock.SYSTEM,
                    this.graph.eventTracker(), Optional.empty(), defaultRingtone(), settingsFactory().get(),
                    listeners, new PreferencesHolder(preferences()),
                    newSharedHolder());
        }
        return this.clockSettings;
    }

    synchronized WidgetStateStore widgetStateStore() {
        if (this.widgetStateStore == null) {
            this.widgetStateStore = new WidgetStateStore(preferences(), this.graph.eventTracker(),
                    new WidgetPreferenceDao());
        }
        return this.widgetStateStore;
    }

    synchronized AlarmDateFormats alarmDateFormats() {
        if (this.alarmDateFormats == null) {
            this.alarmDateFormats = new AlarmDateFormats(this.application, this.graph.localizedDateNameCache());
        }
        return this.alarmDateFormats;
    }

    synchronized BackupAlarmScheduler backupAlarmScheduler() {
        if (this.backupAlarmScheduler == null) {
            this.backupAlarmScheduler = new BackupAlarmScheduler(this.application, Clock.SYSTEM,
                    this.graph.eventTracker());
        }
        return this.backupAlarmScheduler;
    }

    /** The listeners of alarm events (the models that follow alarm changes register here). */
    synchronized AlarmTextLayout alarmEvents() {
        if (this.alarmEvents == null) {
            this.alarmEvents = new AlarmTextLayout(this.graph.clockProvider);
            // The assistant model follows the alarm events: an alarm with a routine that stops
            // ringing starts its routine (LockController.onStateChanged).
            this.alarmEvents.addListener(lockController());
            // The alert broadcasts (ALARM_ALERT, ALARM_DONE, BEDTIME_CHANGED ...) to the apps that
            // hold RECEIVE_ALERT_BROADCASTS and to the wellbeing app follow the alarm events and
            // the bedtime model.
            this.alarmEvents.addListener(new AlarmBroadcastSender(this.application, bedtimeModel()));
            // The paired watch follows the firing alarm: its changes go out as messages
            // (AlarmSyncDispatcher through WearableSyncService).
            this.alarmEvents.addListener(new AlarmSyncDispatcher(this.application,
                    this.graph.eventTracker(), settingsFactory().get()));
        }
        return this.alarmEvents;
    }

    synchronized AlarmNotificationFactory alarmNotificationFactory() {
        if (this.alarmNotificationFactory == null) {
            StateHolder formats = new StateHolder(alarmDateFormats(), this.graph.localizedDateNameCache(), (short[]) null);
            this.alarmNotificationFactory = new AlarmNotificationFactory(this.application, formats,
                    alarmDateFormats(), this.graph.notificationChannels(), settingsFactory().get());
        }
        return this.alarmNotificationFactory;
    }

    synchronized RingtoneCache ringtoneCache() {
        if (this.ringtoneCache == null) {
            this.ringtoneCache = new RingtoneCache(this.application,
                    kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
                            kotlinx.coroutines.ExecutorsKt.from(this.graph.lightweightExecutor())));
        }
        return this.ringtoneCache;
    }

    synchronized RingtoneModel ringtoneModel() {
        if (this.ringtoneModel == null) {
            this.ringtoneModel = new RingtoneModel(this.application, ringtoneCache(), defaultRingtone(),
                    bedtimeModel(), systemRingtones());
        }
        return this.ringtoneModel;
    }

    /**
     * The bedtime model: its settings in the preferences, its calendar look-ups, its notifications,
     * lazily the Bedtime feature check (the ringing screen asks it before greying the screen) and
     * the vibrator for its sounds.
     */
    synchronized BedtimeModelImpl bedtimeModel() {
        if (this.bedtimeModel == null) {
            SharedHolder contextHolder = newSharedHolder();
            CalendarModel calendarModel = new CalendarModel(this.application, backgroundExecutor(),
                    contextHolder, contextHolder, new CalendarEventDao(contextHolder));
            this.bedtimeModel = new BedtimeModelImpl(this.application, preferences(), Clock.SYSTEM,
                    systemStateMonitor(), this.graph.notificationChannels(), defaultRingtone(),
                    this.graph.eventTracker(), calendarModel,
                    // What its notifications are built with (SleepStateProvider's four references).
                    new WidgetStateStore(this.application, this.graph.notificationChannels(),
                            this.graph.pairSupplier().get(), alarmDateFormats()),
                    DoubleCheck.lazy(() -> new BedtimeFeatureChecker(this.application, systemStateMonitor())),
                    DoubleCheck.lazy(() -> this.application.getSystemService(android.os.Vibrator.class)));
        }
        return this.bedtimeModel;
    }

    synchronized LockController lockController() {
        if (this.lockController == null) {
            // The app's one screen state model.
            ScreenStateModel screenState = this.graph.screenStateModel();
            this.lockController = new LockController(this.application, preferences(), Clock.SYSTEM,
                    screenState, this.graph.notificationChannels(), this.graph.eventTracker(),
                    settingsFactory().get());
        }
        return this.lockController;
    }

    synchronized WeatherDao weatherDao() {
        if (this.weatherDao == null) {
            this.weatherDao = new WeatherDao(this.application, backgroundExecutor(), serialExecutor(),
                    Clock.SYSTEM, systemStateMonitor(), deviceSupport(),
                    newSharedHolder(),
                    new ChannelHolder(this.application, this.graph.lightweightExecutor()));
        }
        return this.weatherDao;
    }

    /** Background work of the models that may run in parallel. */
    synchronized ListeningExecutorService backgroundExecutor() {
        if (this.backgroundExecutor == null) {
            this.backgroundExecutor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
        }
        return this.backgroundExecutor;
    }

    /** Background work of the models that must run one task at a time, in order. */
    synchronized ListeningExecutorService serialExecutor() {
        if (this.serialExecutor == null) {
            this.serialExecutor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
        }
        return this.serialExecutor;
    }

    /**
     * A music provider's component: the eight providers each music provider model is built from
     * (the context binding, the clock, the event tracker, the system state monitor, the ringtone
     * model, the default ringtone, the change observer factory and the connectivity monitor).
     */
    ProviderComponent musicProviderComponent() {
        return new ProviderComponent(contextBinding(), this.graph.clockProvider,
                this.graph.clearcutEventTrackerImplProvider, this.systemStateMonitorProvider,
                this.ringtoneModelProvider, this.defaultRingtoneProvider, this.metricsLoggerFactory,
                this.connectivityMonitorProvider);
    }

    ProviderInjector musicProviderInjector() {
        return new ProviderInjector(contextBinding(), contextBinding(), (Provider) this.application::getResources,
                this.ringtoneModelProvider, (Provider) this.graph::lightweightExecutor,
                this.defaultRingtoneProvider, this.clockSettingsProvider, this.preferencesProvider,
                settingsFactory());
    }

    /** The phone's node on the watch network, looked up once for the app. */
    synchronized LocalNodeCache localNodeCache() {
        if (this.localNodeCache == null) {
            this.localNodeCache = new LocalNodeCache(this.application);
        }
        return this.localNodeCache;
    }

    /** The alarm tasks' dependencies, which the watch sync model runs its alarm tasks with. */
    TaskDeps syncTaskDependencies() {
        return new TaskDeps(this.application, this.graph.eventTracker(),
                newSharedHolder(), Clock.SYSTEM,
                bedtimeModel(), newMetricsLogger(),
                defaultRingtone());
    }

    SharedHolder newSharedHolder() {
        return new SharedHolder(this.application, (byte[]) null);
    }

    /**
     * The ringtone event logger (the music model's event bus, TaskDeps' ringtone logger). GrowthKit,
     * to which it reports music sounds set on alarms, has no event manager in this app (its
     * library can't be had), so its logger is built without one: it sends nothing while the
     * GrowthKit flag is off, which it is unless a flag service sets it.
     */
    SoundEventLogger newMetricsLogger() {
        Lazy growthKit = DoubleCheck.lazy(() -> new GrowthKitEventLogger(DoubleCheck.lazy(() -> null),
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
                        kotlinx.coroutines.ExecutorsKt.from(this.graph.lightweightExecutor()))));
        return new SoundEventLogger(this.application, this.graph.eventTracker(), defaultRingtone(),
                systemRingtones(), growthKit);
    }

    /** A lazy value over a provider (dagger's DoubleCheck): computed on the first get(), then kept. */
    private static Provider lazyOf(Provider provider) {
        Lazy lazy = DoubleCheck.lazy(provider);
        return () -> lazy;
    }
}
