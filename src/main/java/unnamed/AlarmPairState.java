/*
 * Classifies a pair of alarms by whether each has an active instance that is showing, and returns
 * state code 1, 2 or 3.
 */
package unnamed;

public final class AlarmPairState {
    private final Alarm firstAlarm;
    private final Alarm secondAlarm;

    public final int getState() {
        boolean firstVisible;
        AlarmInstance instance1 = firstAlarm.findActiveInstance();
        if (instance1 != null && instance1.isShowing()) {
            firstVisible = true;
        } else {
            firstVisible = false;
        }

        AlarmInstance instance2 = secondAlarm.findActiveInstance();
        boolean secondVisible;
        if (instance2 != null && instance2.isShowing()) {
            secondVisible = true;
        } else {
            secondVisible = false;
        }

        // Truth table for (first showing, second showing): neither or both give 1, only the second
        // gives 2, and only the first gives 3.
        if (!firstVisible && secondVisible) {
            return 2;
        } else {
            return !firstVisible || secondVisible ? 1 : 3;
        }
    }

    public AlarmPairState(Alarm firstAlarm, Alarm secondAlarm) {
        this.firstAlarm = firstAlarm;
        this.secondAlarm = secondAlarm;
    }
}
