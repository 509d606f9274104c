package unnamed;

/**
 * Typed getters over a ProviderComponent. Each field is cast on access, so a field of another type fails
 * with ClassCastException.
 */
public class AlarmDataAccessor {
    public final ProviderComponent source;

    public AlarmDataAccessor(final ProviderComponent source) {
        this.source = source;
    }

    public final AlarmModel getAlarms() {
        return (AlarmModel)this.source.alarmModel;
    }

    public final CityManager getTimers() {
        return (CityManager)this.source.cityModel;
    }

    public final SharedModel getSettings() {
        return this.source.getSharedModel();
    }

    public final WeatherManager getNotifications() {
        return (WeatherManager)this.source.weatherManager;
    }

    public final WearableAlarmSyncModel getSchedules() {
        return (WearableAlarmSyncModel)this.source.wearableSyncModel;
    }
}
