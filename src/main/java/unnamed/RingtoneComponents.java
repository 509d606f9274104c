/*
 * Builds every shared component and wires them to each other. Each constructor receives this
 * RingtoneComponents while its fields are still unassigned, so a component that reads another
 * through it during construction sees null; the fields are set only after all components exist. A
 * final phase registers components, or their preferencesListener objects, with registries they
 * expose, once every field is non-null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Creates the shared components and registers them with each other.
 */
public final class RingtoneComponents {

    /**
     * These public final fields are how other components reach each other through the
     * RingtoneComponents passed to them; a field's name does not always match the type it holds.
     */
    public final AlarmClock musicPlayer;
    public final             RefreshRegistry notificationHelper;
    public final AlarmStateManager datastoreHelper;
    public final             VolumeTracker volumeTracker;

    public final MusicManager ringtonePlayer;
    public final             SharedPreferencesHolder settingsStore;
    public final             PermissionHelper permissionHelper;
    public final             ActivityTracker preferenceHelper;

    public final MusicPromoState alarmPlayer;
    public final             SoundLoader soundLoader;
    public final             BedtimeSettings crossProfileConnector;
    public final             SettingsReader clockHelper;
    public final             BedtimeController fallbackPlayer;

    public final AssistantWorkflowManager alarmHelper;
    public final             TimerHelper timerHelper;
    public final             AudioFocusHelper mediaManager;
    public final             RingtoneSettings audioFocusHelper;
    public final             SystemAlertHelper vibrationHelper;
    public final             NotificationChannelManager systemAlertHelper;
    public final             AlarmHelper defaultAlarmHelper;


    public RingtoneComponents(final Context context,
                              final SharedPreferences preferences) {
        // Built in a fixed order into locals; none of them is reachable through the fields until
        // the assignment block below.
        AlarmClock musicPlayer = new AlarmClock(this);
        RefreshRegistry notificationHelper = new RefreshRegistry(this, context);
        AlarmStateManager datastoreHelper = new AlarmStateManager(this, context);
        VolumeTracker volumeTracker = new VolumeTracker(this, context);
        SharedPreferencesHolder preferencesHelper = new SharedPreferencesHolder(this, preferences);
        PermissionHelper permissionHelper = new PermissionHelper(this, context, preferences);
        ActivityTracker preferenceHelper = new ActivityTracker(this);
        // Components that need stored settings all receive the same SharedPreferences instance.
        MusicManager ringtonePlayer = new MusicManager(this, context, preferences);
        MusicPromoState alarmPlayer = new MusicPromoState(this, context, preferences);
        SoundLoader soundLoader = new SoundLoader(this, context, preferences);

        // Connector used for cross-profile calls.
        ConnectorBuilder builder = new ConnectorBuilder();
        // The service class name, default availability and context are set on the builder before
        // ProfileConnector is built from it.
        builder.serviceClassName = "com.google.android.enterprise.connectedapps.CrossProfileConnector_Service";
        builder.availability = ConnectorAvailability.DEFAULT;
        builder.context = context;
        ProfileConnector connector = new ProfileConnector(builder);
        // Only the holder reaches BedtimeSettings, which ends up in crossProfileConnector.
        ProfileConnectorHolder connectorHolder = new ProfileConnectorHolder(connector);
        BedtimeSettings crossProfileConnector = new BedtimeSettings(this, context, connectorHolder);

        SettingsReader clockHelper = new SettingsReader(this, context);
        BedtimeController bedtimeController = new BedtimeController(this, context, preferences);
        TimerHelper timerHelper = new TimerHelper(this, context);
        AudioFocusHelper mediaManager = new AudioFocusHelper(this, context, preferences);
        RingtoneSettings audioFocusHelper = new RingtoneSettings(this, context, preferences);
        SystemAlertHelper vibrationHelper = new SystemAlertHelper(this, context, preferences);
        AssistantWorkflowManager alarmHelper = new AssistantWorkflowManager(this, context, preferences);
        NotificationChannelManager systemAlertHelper = new NotificationChannelManager(this, context);
        AlarmHelper defaultAlarmHelper = new AlarmHelper(this, context);

        // Assigning the final fields last means each is written exactly once, after every
        // constructor has returned.
        this.musicPlayer = musicPlayer;
        this.notificationHelper = notificationHelper;
        this.datastoreHelper = datastoreHelper;
        this.volumeTracker = volumeTracker;
        this.ringtonePlayer = ringtonePlayer;
        this.settingsStore = preferencesHelper;
        this.permissionHelper = permissionHelper;
        this.preferenceHelper = preferenceHelper;
        this.alarmPlayer = alarmPlayer;
        this.soundLoader = soundLoader;
        this.crossProfileConnector = crossProfileConnector;
        this.clockHelper = clockHelper;
        // fallbackPlayer holds the BedtimeController, just as settingsStore holds the
        // SharedPreferencesHolder.
        this.fallbackPlayer = bedtimeController;
        this.alarmHelper = alarmHelper;
        this.timerHelper = timerHelper;
        this.mediaManager = mediaManager;
        this.audioFocusHelper = audioFocusHelper;
        this.vibrationHelper = vibrationHelper;
        this.systemAlertHelper = systemAlertHelper;
        this.defaultAlarmHelper = defaultAlarmHelper;

        // Registration reads the assigned fields, so it must stay after the assignments;
        // AlarmStateManager is added both through register and through attach on its handler
        // registry.
        this.datastoreHelper.getListenerRegistry().register(this.datastoreHelper);
        this.datastoreHelper.getHandlerRegistry().attach(this.datastoreHelper);
        // PermissionHelper and SoundLoader register their preferencesListener object in one
        // registry and themselves in the others.
        this.permissionHelper.getRegistry().register(this.permissionHelper.preferencesListener);
        this.permissionHelper.getListenerRegistry().register(this.permissionHelper);
        this.soundLoader.getRegistry().register(this.soundLoader.preferencesListener);
        this.soundLoader.getListenerRegistry().register(this.soundLoader);
        this.soundLoader.getEventListenerRegistry().register(this.soundLoader);
        this.soundLoader.getObserverRegistry().register(this.soundLoader);
        this.fallbackPlayer.getObserverRegistry().register(this.fallbackPlayer);
        // Broadcast helpers take listeners through addListener rather than register.
        this.fallbackPlayer.getBroadcastHelper().addListener(this.fallbackPlayer);
        this.fallbackPlayer.getListenerRegistry().register(this.fallbackPlayer);
        this.alarmHelper.getBroadcastHelper().addListener(this.alarmHelper);
        this.audioFocusHelper.getListenerRegistry().register(this.audioFocusHelper);
        this.vibrationHelper.getListenerRegistry().register(this.vibrationHelper);
        this.vibrationHelper.getEventListenerRegistry().register(this.vibrationHelper);
        this.vibrationHelper.getObserverRegistry().register(this.vibrationHelper);
        this.systemAlertHelper.getListenerRegistry().register(this.systemAlertHelper);
        // AlarmHelper is registered only with its event listener registry; components such as
        // AlarmClock, VolumeTracker and TimerHelper are not registered anywhere here.
        this.defaultAlarmHelper.getEventListenerRegistry().register(this.defaultAlarmHelper);
    }
}
