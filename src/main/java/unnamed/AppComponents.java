/*
 * Builds the application's component graph from a Context and SharedPreferences and keeps each
 * component in a final field. Every component receives this container in its constructor before
 * any field is assigned, so a constructor that read the container's fields would see null. Only
 * after every field is set does the constructor subscribe components to their settings, time,
 * locale, screen, app state and user sources. The container creates and wires its components once
 * and has no teardown of its own.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppComponents {
    public final AlarmController alarmController;
    public final AssistantWorkflowManager assistantWorkflowManager;
    public final FeatureFlags featureFlags;
    public final ActivityTracker activityTracker;
    public final CrossProfileHelper crossProfileHelper;
    public final SleepController sleepController;
    public final CityRepository cityRepository;
    public final MusicModel musicModel;
    public final NotificationHelper notificationHelper;
    public final MusicAlertPromo musicAlertPromo;
    /** The process-wide timer model (TimerModel.INSTANCE); it keeps its own state. */
    public final TimerModel timerManager;
    public final SilenceMonitor silenceMonitor;
    /**
     * The ObserverList built first in the constructor.
     */
    public final ObserverList mediaBrowserRegistry;
    /**
     * A TimeZoneTracker built from the context, stored under this name.
     */
    public final TimeZoneTracker contextHolder;
    public final PreferencesSubsystem preferencesComponent;

    public AppComponents(Context context, SharedPreferences preferences) {
        // All components are created before any field is assigned.
        ObserverList observerList = new ObserverList(this);
        TimeZoneTracker timeZoneTracker = new TimeZoneTracker(this, context);
        AlarmController alarmController = new AlarmController(this, context);
        PreferencesSubsystem preferencesSubsystem = new PreferencesSubsystem(this, preferences);
        CityRepository cityRepository = new CityRepository(this, context, preferences);
        ActivityTracker activityTracker = new ActivityTracker(this);
        MusicModel musicModel = new MusicModel(this, context, preferences);
        MusicAlertPromo musicAlertPromo = new MusicAlertPromo(this, context, preferences);
        TimerModel timerManager = TimerModel.INSTANCE;
        // The service config feeds a profile connection manager, which the ringtone provider
        // factory and then the cross-profile helper build on; the config, manager and factory are
        // not kept as fields.
        ServiceConfig config = new DefaultServiceConfig().config;
        ProfileConnectionManager profileConnectionManager = new ProfileConnectionManager(config);
        RingtoneProviderFactory providerFactory = new RingtoneProviderFactory(
                context, profileConnectionManager);
        CrossProfileHelper crossProfileHelper = new CrossProfileHelper(this, context, providerFactory);
        FeatureFlags featureFlags = new FeatureFlags(this, context);
        SleepController sleepController = new SleepController(this, context, preferences);
        AssistantWorkflowManager assistantWorkflowManager = new AssistantWorkflowManager(this, context, preferences);
        NotificationHelper notificationHelper = new NotificationHelper(this, context);
        SilenceMonitor silenceMonitor = new SilenceMonitor(this, context);

        // Fields are assigned in a different order from construction; all of them are set before
        // any listener is added.
        this.mediaBrowserRegistry = observerList;
        this.contextHolder = timeZoneTracker;
        this.alarmController = alarmController;
        this.musicModel = musicModel;
        this.preferencesComponent = preferencesSubsystem;
        this.cityRepository = cityRepository;
        this.activityTracker = activityTracker;
        this.musicAlertPromo = musicAlertPromo;
        this.timerManager = timerManager;
        this.crossProfileHelper = crossProfileHelper;
        this.featureFlags = featureFlags;
        this.sleepController = sleepController;
        this.assistantWorkflowManager = assistantWorkflowManager;
        this.notificationHelper = notificationHelper;
        this.silenceMonitor = silenceMonitor;

        // Each component subscribes itself to the sources it depends on.
        alarmController.getSettingsSource().addObserver(alarmController);
        alarmController.getBedtimeSource().addListener(alarmController);
        // CityRepository registers a separate callback object for time changes and itself for its
        // other source. The timer model reacts to time changes through TimerReceiver instead.
        cityRepository.getTimeSource().addListener(cityRepository.resetCallback);
        cityRepository.getSettingsSource().addObserver(cityRepository);
        // SleepController listens to app state, user and settings sources.
        sleepController.getTimeSource().addListener(sleepController);
        sleepController.getAlarmSource().addListener(sleepController);
        sleepController.getSettingsSource().addObserver(sleepController);
        // An alarm's routine is started by the alarm model's LockController, as the ringing screen
        // (GastownAlarmActivity) expects: the routine waits until the screen is closed.
        notificationHelper.getSettingsSource().addObserver(notificationHelper);
        // MusicModel, MusicAlertPromo, ActivityTracker, CrossProfileHelper, FeatureFlags,
        // PreferencesSubsystem, TimeZoneTracker and ObserverList get no listener here.
        silenceMonitor.getScreenSource().addListener(silenceMonitor);
    }
}
