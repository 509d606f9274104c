package unnamed;

/**
 * Typed getters over a ComponentRegistry. Each field is cast on access, so a field of another type fails
 * with ClassCastException.
 */
public class AlarmDataAccessor {
    public final ComponentRegistry source;

    public AlarmDataAccessor(final ComponentRegistry source) {
        this.source = source;
    }

    public final AlarmModel getAlarms() {
        return (AlarmModel)this.source.alarmModel;
    }

    public final CityManager getTimers() {
        return (CityManager)this.source.cityManager;
    }

    public final SettingsModel getSettings() {
        return this.source.getSettingsModel();
    }

    public final WeatherManager getNotifications() {
        return (WeatherManager)this.source.weatherManager;
    }

    public final WearableAlarmSyncModel getSchedules() {
        return (WearableAlarmSyncModel)this.source.wearableAlarmSyncModel;
    }
}
