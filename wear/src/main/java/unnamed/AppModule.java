/*
 * Builds the watch app's shared objects lazily, each at most once, behind synchronized getters,
 * and hands them to screens, services and receivers through Injector lambdas that cast the
 * instance and set its fields. The getters call one another, so a dependency is built on first
 * need: dataStore() builds alarmStore(), alarms() builds firingController(), and
 * firingController() also builds timerController(), which links the two controllers. The
 * constructor keeps only the context and settings and registers suppliers for the timer notifier,
 * firing controller and feature flags, so nothing heavy is built until an injector or supplier is
 * first used. All getters lock this module, so their nested calls reenter the same monitor.
 */
package unnamed;

import android.content.Context;

import com.google.android.wearable.deskclock.GservicesChangedJobService;
import com.google.android.wearable.deskclock.common.Initializer;
import com.google.android.wearable.deskclock.handwash.DoneActivity;
import com.google.android.wearable.deskclock.handwash.HandWashTimerActivity;
import com.google.android.wearable.deskclock.handwash.StartHandWashActivity;
import com.google.android.wearable.deskclock.handwash.TimerController;
import com.google.android.wearable.deskclock.handwash.TimerHandler;
import com.google.android.wearable.deskclock.handwash.TimerStateMachine;
import com.google.android.wearable.deskclock.stopwatch.StopwatchRoundActivity;

import com.google.android.wearable.deskclock.common.AppComponent;
import com.google.android.wearable.deskclock.firing.FiringTimerActivity;
import com.google.android.wearable.deskclock.firing.HandleDismissTimerApiActivity;
import com.google.android.wearable.deskclock.timer.DirectBootTimerReceiver;
import com.google.android.wearable.deskclock.timer.StateHolder;
import com.google.android.wearable.deskclock.timer.TimerContinuityService;
import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;
import com.google.android.wearable.deskclock.timer.TimerManagerService;
import com.google.android.wearable.deskclock.timer.TimerNotificationService;
import com.google.android.wearable.deskclock.timer.TimerReceiver;

import javax.inject.Provider;

/**
 * The watch app's component, written by hand: the app-wide objects (one each) and, per injectable
 * class, the injector that fills its fields. DeskClockMicroApp puts the injectors in its class-name
 * map. A class not yet in this build (see build/excluded-sources.txt) has an injector that fails
 * loudly; the build has no such component in its manifest, so nothing reaches it.
 */
public final class AppModule {
    /**
     * The application context taken from the context module; most of the lazily built objects
     * below are made from it.
     */
    final Context context;
    /**
     * Gservices settings, passed into the alarm settings injection and set as the firing timer
     * screen's helper.
     */
    final DeskclockUtils settings;

    /**
     * Each of these stays null until its synchronized getter first runs, then holds the one shared
     * instance for the module's life.
     */
    private Initializer initializer;
    private AlarmStore alarmStore;
    private DataStore dataStore;
    private TimeFormatConfig timeFormatConfig;
    private AlarmModule alarmModule;

    /**
     * Resolves through dataStore() on each get(), so the store is built on the first get, not when
     * the provider is made.
     */
    public final Provider<DataStore> dataStoreProvider = this::dataStore;

    // the G gateway screens that W's map names: their old implementations have no injected fields
    public final Injector alarmGatewayInjector = instance -> {};
    public final Injector timerGatewayInjector = instance -> {};
    public final Injector stopwatchInjector = instance -> {};

    /**
     * Gets the same Initializer that createInitializer() returns and every boot StartupHandler
     * wraps, since initializer() builds it once.
     */
    public final Injector gservicesChangedInjector =
            instance -> ((GservicesChangedJobService) instance).initializer = initializer();

    public final Injector alarmSettingsInjector = this::injectAlarmSettings;
    /**
     * The alarm injectors delegate to alarms(), so the first alarm injection builds the alarm
     * module and, with it, the firing and timer controllers.
     */
    public final Injector alarmServiceInjector = instance -> alarms().injectAlarmService(instance);
    public final Injector chooseAlarmTimeInjector = this::injectChooseAlarmTime;
    public final Injector chooseRepeatingDaysInjector = instance -> alarms().injectChooseRepeatingDays(instance);
    public final Injector resetAlarmsInjector = instance -> alarms().injectResetAlarms(instance);
    public final Injector showAlarmsInjector = instance -> alarms().injectShowAlarms(instance);
    public final Injector setAlarmInjector = notInBuild("alarm.SetAlarmActivity");
    /**
     * The alarm module fills its fields first; clock is then set to the shared TimeFormatConfig.
     */
    public final Injector directBootAlarmInjector = instance -> {
        alarms().injectDirectBootAlarm(instance);
        ((com.google.android.wearable.deskclock.alarm.DirectBootAlarmReceiver) instance).clock = timeFormatConfig();
    };
    public final Injector alarmComponentInjector = notInBuild("cfx");
    public final Injector dataLayerListenerInjector = this::injectDataLayerListener;
    /**
     * Each boot job gets a new StartupHandler, but all of them wrap the one shared Initializer.
     */
    public final Injector bootCompletedInjector =
            instance -> ((com.google.android.wearable.deskclock.BootCompletedJobService) instance).startupHandler = new StartupHandler(initializer());
    public final Injector deskClockComponentInjector = notInBuild("cew");
    public final Injector firingAlarmInjector = instance -> alarms().injectFiringAlarm(instance, timeFormatConfig());
    public final Injector firingTimerInjector = this::injectFiringTimer;
    /**
     * A new ControllerProvider per injection, each wrapping the single firing controller that the
     * alarm and timer paths also use.
     */
    public final Injector handleDismissTimerInjector = instance ->
            ((HandleDismissTimerApiActivity) instance).controllerProvider = new ControllerProvider(firingController());
    public final Injector handleDismissAlarmInjector = instance -> alarms().injectHandleDismissAlarm(instance);
    public final Injector firingServiceInjector = instance -> alarms().injectFiringService(instance);
    public final Injector keyCodeReceiverInjector = instance ->
            ((com.google.android.wearable.deskclock.firing.KeyCodeBroadcastReceiver) instance).firingController = firingController();
    /**
     * The stopwatch, done and start hand-wash screens take the shared TimeFormatConfig under their
     * own field names.
     */
    public final Injector stopwatchRoundInjector =
            instance -> ((StopwatchRoundActivity) instance).timeSource = timeFormatConfig();
    public final Injector timerManagerInjector = this::injectTimerManager;
    public final Injector timerNotificationInjector = this::injectTimerNotification;
    public final Injector timerCountdownInjector = this::injectTimerCountdown;
    public final Injector chooseTimerLengthInjector = this::injectChooseTimerLength;
    public final Injector showTimersInjector = this::injectShowTimers;
    public final Injector setTimerInjector = this::injectSetTimer;
    public final Injector timerContinuityInjector = this::injectTimerContinuity;
    public final Injector timerReceiverInjector = this::injectTimerReceiver;
    public final Injector directBootTimerInjector = this::injectDirectBootTimer;
    public final Injector timerTileInjector = this::injectTimerTile;
    public final Injector flagTogglerInjector = instance ->
            ((com.google.android.wearable.deskclock.flags.toggler.DeskClockFlagTogglerActivity) instance).flags = featureFlags();
    public final Injector doneInjector = instance -> ((DoneActivity) instance).timerState = timeFormatConfig();
    public final Injector startHandWashInjector =
            instance -> ((StartHandWashActivity) instance).timeSource = timeFormatConfig();
    public final Injector handWashTimerInjector = this::injectHandWashTimer;

    /**
     * @param contextModule the application's context
     * @param settings the Gservices settings
     * The last three modules are optional; null takes their defaults (they provide nothing this
     * build uses).
     */
    public AppModule(AccessibilityHelper contextModule, DeskclockUtils settings, Object unusedModule1, Object unusedModule2, Object unusedModule3) {
        // Only the context is kept from the context module.
        this.context = contextModule.context;
        this.settings = settings;
        new AppComponent(this::timerNotifier, this::firingController);
        // Hands over a method reference, not the flags, so the flags file is still read only when
        // featureFlags() first runs.
        FeatureFlagsHolder.instance.set(this::featureFlags);
    }

    // debug flags: read from the flags file once, on first use; the toggler's editor changes them
    private com.google.android.wearable.deskclock.flags.FeatureFlags featureFlags;

    /**
     * Synchronized so concurrent first calls make a single instance, which later calls and the
     * toggler injector share.
     */
    synchronized com.google.android.wearable.deskclock.flags.FeatureFlags featureFlags() {
        if (featureFlags == null) {
            featureFlags = com.google.android.wearable.deskclock.flags.FeatureFlagsRelease.createNewInstance(context);
        }
        return featureFlags;
    }

    /**
     * The thrown message joins the package prefix with className: "alarm.SetAlarmActivity" gives
     * com.google.android.wearable.deskclock.alarm.SetAlarmActivity.
     */
    private static Injector notInBuild(String className) {
        return instance -> {
            throw new IllegalStateException("com.google.android.wearable.deskclock." + className + " is not in this build yet");
        };
    }

    private void injectAlarmSettings(Object instance) {
        // The alarm module receives the shared TimeFormatConfig and the Gservices settings along
        // with the instance.
        alarms().injectAlarmSettings(instance, timeFormatConfig(), settings);
    }

    private void injectHandWashTimer(Object instance) {
        HandWashTimerActivity activity = (HandWashTimerActivity) instance;
        // A fresh handler per screen, given to both the activity and its TimerController so they
        // work through the same handler.
        TimerHandler handler = new TimerHandler(context);
        activity.timerHandler = handler;
        activity.timerController = new TimerController(context, handler);
        // The state machine reads and writes the private "HandWash" preferences file, which
        // outlives the screen.
        activity.stateMachine = new TimerStateMachine(context.getSharedPreferences("HandWash", Context.MODE_PRIVATE));
        activity.timerState = timeFormatConfig();
    }

    /**
     * Public route to the shared Initializer; repeated calls return the same object.
     */
    public Initializer createInitializer() {
        return initializer();
    }

    synchronized Initializer initializer() {
        if (initializer == null) initializer = new Initializer(context);
        return initializer;
    }

    /**
     * Also the base of dataStore(), so the data store and the alarm injections see one alarm
     * store.
     */
    synchronized AlarmStore alarmStore() {
        if (alarmStore == null) alarmStore = new AlarmStore(context);
        return alarmStore;
    }

    synchronized TimeFormatConfig timeFormatConfig() {
        if (timeFormatConfig == null) timeFormatConfig = new TimeFormatConfig(context);
        return timeFormatConfig;
    }

    synchronized DataStore dataStore() {
        // Calls alarmStore() while holding this module's lock; Java monitors are reentrant, so the
        // nested synchronized call proceeds.
        if (dataStore == null) dataStore = new DataStore(alarmStore());
        return dataStore;
    }

    /** The alarms' objects, on the firing controller shared with the timers. */
    public synchronized AlarmModule alarms() {
        // Built on the shared firing controller, so firing alarms and firing timers go through one
        // controller.
        if (alarmModule == null) alarmModule = new AlarmModule(context, alarmStore(), firingController());
        return alarmModule;
    }

    // timers: the single timer's store and the firing controller shared with the alarms
    private TimerStore timerStore;
    /**
     * Made eagerly and shared by the firing controller and each ActivityLifecycle that the firing
     * timer injector creates.
     */
    private final FiringModel firingModel = new FiringModel();
    private FiringController firingController;
    private unnamed.TimerController timerController;
    private TimerNotifier timerNotifier;
    /**
     * One StateHolder for the module's life, given to each TimerNotificationService.
     */
    private final StateHolder timerStateHolder = new StateHolder();

    synchronized TimerStore timerStore() {
        if (timerStore == null) timerStore = new TimerStore(context);
        return timerStore;
    }

    synchronized FiringController firingController() {
        if (firingController == null) {
            // The field is assigned before timerController() runs; when that getter calls
            // firingController() back, the field is set, so it returns this instance instead of
            // building another.
            firingController = new FiringController(context, firingModel);
            timerController(); // sets the controller's timerDismisser
        }
        return firingController;
    }

    synchronized unnamed.TimerController timerController() {
        // If reached from firingController(), that field is already assigned, so this controller
        // gets the same firing controller.
        if (timerController == null) timerController = new unnamed.TimerController(context, timerStore(), firingController());
        return timerController;
    }

    synchronized TimerNotifier timerNotifier() {
        // Wraps the timer controller, so a first call here also builds the timer store and the
        // firing controller.
        if (timerNotifier == null) timerNotifier = new TimerNotifier(context, timerController());
        return timerNotifier;
    }

    private void injectTimerNotification(Object instance) {
        TimerNotificationService service = (TimerNotificationService) instance;
        // Each service gets a new TimerManager, but over the shared controller and store.
        service.timerManager = new TimerManager(context, timerController(), timerStore());
        service.stateHolder = timerStateHolder;
        service.timerController = timerController();
    }

    private void injectTimerManager(Object instance) {
        TimerManagerService service = (TimerManagerService) instance;
        service.timerController = timerController();
        // The data-layer clients are fetched from Wearable for each injected service rather than
        // cached in this module.
        service.capabilityClient = Wearable.getCapabilityClient(context);
        service.messageClient = Wearable.getMessageClient(context);
    }

    // the phone's messages (paths as the phone's sync service sends them); no capability is handled
    private void injectDataLayerListener(Object instance) {
        com.google.android.wearable.deskclock.DataLayerListenerService service =
                (com.google.android.wearable.deskclock.DataLayerListenerService) instance;
        // Handlers are given as lambdas, so none is constructed, nor its controller fetched, while
        // the map is filled.
        java.util.Map<String, HandlerHolder<MessageHandler>> handlers = new java.util.HashMap<>();
        handlers.put("/firing_alarm", () -> new FiringAlarmMessageHandler(firingController()));
        handlers.put("/dismiss_alarm", () -> new DismissAlarmMessageHandler(firingController()));
        handlers.put("/snooze_alarm", () -> new DismissAlarmMessageHandler(firingController()));
        handlers.put("/fire_timer", () -> new FireTimerMessageHandler(timerController()));
        handlers.put("/dismiss_timer", () -> new DismissTimerMessageHandler(timerController()));
        service.messageHandlers = handlers;
        service.capabilityHandlers = new java.util.HashMap<>();
    }

    private void injectTimerContinuity(Object instance) {
        TimerContinuityService service = (TimerContinuityService) instance;
        service.timerStore = timerStore();
        // The restorer reschedules through the shared timer store or fires through the shared
        // notifier.
        service.bootRestorer = new BootRestorer(context, timerStore(), timerNotifier());
        service.resources = new ResourceWrapper(context.getResources());
        service.uiHelper = timeFormatConfig();
    }

    private void injectTimerReceiver(Object instance) {
        ((TimerReceiver) instance).expiryNotifier = new ExpiryNotifier(timerStore());
    }

    private void injectDirectBootTimer(Object instance) {
        DirectBootTimerReceiver receiver = (DirectBootTimerReceiver) instance;
        receiver.timerNotifier = timerNotifier();
        receiver.timerStore = timerStore();
    }

    private void injectFiringTimer(Object instance) {
        FiringTimerActivity activity = (FiringTimerActivity) instance;
        // The screen's ActivityLifecycle shares firingModel with the firing controller; timerState
        // is the notifier's state field, read once here.
        activity.alarmController = firingController();
        activity.lifecycle = new ActivityLifecycle(firingModel);
        activity.clockTicker = timeFormatConfig();
        activity.timerState = timerNotifier().state;
        activity.helper = settings;
    }

    private void injectTimerCountdown(Object instance) {
        TimerCountdownActivity activity = (TimerCountdownActivity) instance;
        activity.timerStore = timerStore();
        activity.resources = new ResourceWrapper(context.getResources());
        // timerController here is the TimerNotifier, not unnamed.TimerController; resultHolder is
        // the timer store's changes field.
        activity.timerController = timerNotifier();
        activity.uiHelper = timeFormatConfig();
        activity.resultHolder = timerStore().changes;
    }

    // tiles: the timer tile reads the firing timers, the watch's time format, its recent lengths
    private void injectTimerTile(Object instance) {
        com.google.android.wearable.deskclock.timer.tile.TimerTileProviderService service =
                (com.google.android.wearable.deskclock.timer.tile.TimerTileProviderService) instance;
        // timerSource is the timer controller; the recent lengths come from the default shared
        // preferences together with the store and RecentTimers.
        service.timerSource = timerController();
        service.tileDescriptor = timeFormatConfig();
        service.recentTimersState = new RecentTimersState(
                android.preference.PreferenceManager.getDefaultSharedPreferences(context), timerStore(),
                recentTimers());
        // The receiver is constructed around the tile service itself.
        service.retailDreamReceiver = new RetailDreamReceiver(service);
    }

    // the timers' entry and list: the recent timers and the screens' background thread
    private RecentTimers recentTimers;
    private TaskExecutor taskExecutor;

    synchronized RecentTimers recentTimers() {
        // One RecentTimers shared by the show, set and length screens and the tile.
        if (recentTimers == null) recentTimers = new RecentTimers(context);
        return recentTimers;
    }

    synchronized TaskExecutor taskExecutor() {
        // One TaskExecutor, shared by each SetTimerActivity.
        if (taskExecutor == null) taskExecutor = new TaskExecutor();
        return taskExecutor;
    }

    private void injectShowTimers(Object instance) {
        com.google.android.wearable.deskclock.timer.ShowTimersActivity activity =
                (com.google.android.wearable.deskclock.timer.ShowTimersActivity) instance;
        // The screen gets this::timerNotifier rather than the notifier, so it is resolved through
        // the getter when the provider asks.
        activity.timerNotifierProvider = new TimerNotifierProvider(this::timerNotifier);
        activity.uiHelper = timeFormatConfig();
        activity.settings = recentTimers();
        activity.resultHolder = timerStore().changes;
        activity.timerStore = timerStore();
        // The loader factory and the settings field share one RecentTimers.
        activity.loaderFactory = new LoaderFactory(context, recentTimers());
    }

    private void injectSetTimer(Object instance) {
        com.google.android.wearable.deskclock.timer.SetTimerActivity activity =
                (com.google.android.wearable.deskclock.timer.SetTimerActivity) instance;
        activity.settings = recentTimers();
        activity.uiHelper = timeFormatConfig();
        activity.timerStore = timerStore();
        activity.executor = taskExecutor();
    }

    // the picker screens: a new alarm's time and the timer's length
    private void injectChooseAlarmTime(Object instance) {
        com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity activity =
                (com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity) instance;
        // Each picker screen gets its own analytics session, named by AnalyticsSessionFactory
        // after the activity's simple class name.
        activity.analytics = new AlarmAnalytics(AnalyticsSessionFactory.create(activity));
        activity.alarmStore = alarmStore();
        // broadcastManager and the scheduler both wrap the alarm module's alarmController.
        activity.broadcastManager = alarms().alarmController;
        activity.scheduler = new AlarmScheduler(alarms().alarmController);
        // Work runs on the shared AsyncTask thread pool, not on the module's TaskExecutor.
        activity.executor = android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        activity.receiver = new AlarmDoneReceiver();
    }

    private void injectChooseTimerLength(Object instance) {
        com.google.android.wearable.deskclock.timer.ChooseTimerLengthRoundInputActivity activity =
                (com.google.android.wearable.deskclock.timer.ChooseTimerLengthRoundInputActivity) instance;
        // The length picker shares the timer store and RecentTimers with the other timer screens.
        activity.timerStore = timerStore();
        activity.lengthSettings = recentTimers();
        activity.uiHelper = timeFormatConfig();
    }
}
