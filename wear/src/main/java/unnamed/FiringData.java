package unnamed;

/** A firing alarm: its instance and its alarm, as the firing screens show it. */
public final class FiringData {
    public final AlarmInstance instance;
    private final Alarm alarm;

    public FiringData(AlarmInstance instance, Alarm alarm) {
        this.instance = instance;
        this.alarm = alarm;
    }

    public Alarm getAlarm() {
        return alarm;
    }
}
