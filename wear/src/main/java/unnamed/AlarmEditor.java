package unnamed;

/** Reads an {@link Alarm} from its stored item (the data map keys of the alarm intents). */
public final class AlarmEditor {
    private final AlarmItem item;

    public AlarmEditor(AlarmItem item) {
        this.item = item;
    }

    public Alarm build() {
        return new Alarm(
                item.getLong("alarm_id", -1),
                item.uri,
                item.getInt("alarm_hour", 0),
                item.getInt("alarm_minute", 0),
                new RepeatingDays(item.getInt("days_of_week", 0)),
                item.getString("alarm_label", ""),
                item.getBoolean("alarm_vibrate"),
                item.getUriValue("alarm_ringtone"),
                item.getBoolean("alarm_enabled"));
    }
}
