/*
 * Gives typed access to the objects held by one RingtoneComponents instance. Every getter returns
 * one of its fields directly, with no caching, null check or copying. What comes back is decided
 * by the field that is read and its type, not by the getter's name.
 */
package unnamed;

public class ComponentAccessor {
    /**
     * Set once in the constructor and read by every getter, so a null component makes each getter
     * throw NullPointerException.
     */
    public final RingtoneComponents component;

    public ComponentAccessor(final RingtoneComponents component) {
        this.component = component;
    }

    public final AlarmHelper getAlarmStateStore() {
        return this.component.defaultAlarmHelper;
    }

    public final AlarmClock getTimerStateStore() {
        return this.component.musicPlayer;
    }

    final BedtimeController getSettingsStore() {
        return this.component.fallbackPlayer;
    }

    final RefreshRegistry getCityStore() {
        return this.component.notificationHelper;
    }

    final BedtimeSettings getRingtoneStore() {
        return this.component.crossProfileConnector;
    }

    final NotificationChannelManager getWidgetStore() {
        return this.component.systemAlertHelper;
    }

    final RingtoneSettings getThemeStore() {
        return this.component.audioFocusHelper;
    }

    final AudioFocusHelper getAppStore() {
        return this.component.mediaManager;
    }

    final ActivityTracker getClockStore() {
        return this.component.preferenceHelper;
    }

    final SettingsReader getStopwatchStore() {
        return this.component.settingsStore;
    }

    final SoundLoader getLoggerStore() {
        return this.component.soundLoader;
    }

    final AlarmStateManager getAlarmRepository() {
        return this.component.dataStore;
    }

    final AssistantWorkflowManager getTimerRepository() {
        return this.component.alarmStore;
    }
}
