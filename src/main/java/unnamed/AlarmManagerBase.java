package unnamed;

/**
 * Base of the models that AppComponents builds. A model gets the container in its constructor,
 * before the container has assigned any of its fields, so the getters below read the container
 * each time they are called (after construction) instead of caching the sibling models.
 */
public abstract class AlarmManagerBase {
    public final AppComponents appComponents;

    public AlarmManagerBase(AppComponents appComponents) {
        this.appComponents = appComponents;
    }

    public final AlarmController getAlarmController() {
        return appComponents.alarmController;
    }

    public final ActivityTracker getActivityTracker() {
        return appComponents.activityTracker;
    }

    public final AssistantWorkflowManager getAssistantWorkflowManager() {
        return appComponents.assistantWorkflowManager;
    }

    public final FeatureFlags getFeatureFlags() {
        return appComponents.featureFlags;
    }

    public final NotificationHelper getNotificationHelper() {
        return appComponents.notificationHelper;
    }

    public final SleepController getSleepController() {
        return appComponents.sleepController;
    }

    /** The monitor of background restrictions and blocked notifications. */
    public final SilenceMonitor getRestrictions() {
        return appComponents.silenceMonitor;
    }

    /** Settings changes: observers added here hear every settings change. */
    public final ObserverList getSettingsSource() {
        return appComponents.mediaBrowserRegistry;
    }

    /** Time zone and date changes. */
    public final TimeZoneTracker getTimeSource() {
        return appComponents.contextHolder;
    }

    /** Changes of the app's foreground state, as tracked over its activities. */
    public final ActivityTracker getScreenSource() {
        return appComponents.activityTracker;
    }

    /** Changes of the alarm instances. */
    public final AlarmController getAlarmSource() {
        return appComponents.alarmController;
    }

    /** Changes of the bedtime settings. */
    public final SleepController getBedtimeSource() {
        return appComponents.sleepController;
    }
}
