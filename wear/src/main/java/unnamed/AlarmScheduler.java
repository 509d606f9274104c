package unnamed;

/** The alarm screens' scheduler: the alarm controller, which schedules each alarm's instances. */
public final class AlarmScheduler {
    public final AlarmController alarmController;

    public AlarmScheduler(AlarmController alarmController) {
        this.alarmController = alarmController;
    }
}
