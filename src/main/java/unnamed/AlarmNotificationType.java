package unnamed;

/**
 * Which kind of alarm notification an instance calls for, as AlarmController compares it for the
 * old and new instance (moved out of ClockUtils2).
 */
public final class AlarmNotificationType {
    private AlarmNotificationType() {
    }

    /**
     * Maps an instance to a code: 0 for null or no active state, 1 notifying, 2 snoozed, 4 missed.
     * The checks run in this order, so notifying wins over snoozed, and 3 is never returned.
     */
    public static int getAlarmState(AlarmInstance alarmInstance) {
        if(alarmInstance == null) {
            return 0;
        }
        if(alarmInstance.isNotifying()) {
            return 1;
        }
        if(alarmInstance.isSnoozed()) {
            return 2;
        }
        return alarmInstance.isMissed() ? 4 : 0;
    }
}
