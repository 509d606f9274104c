package unnamed;

import java.util.concurrent.Callable;

/**
 * Reads the alarms (run on the alarm thread): kinds 7, 8 and 9 return the alarm list, kind 10 the
 * alarms as an AlarmInstanceGroup. Moved out of CompliancePayloadSupplier with their kind numbers.
 */
public final class AlarmsQuery implements Callable {
    private final int classId;
    public AlarmsQuery(int i) {
        this.classId = i;
    }
    @Override
    public final Object call() {
        switch (classId) {
            case 7:
            case 8:
            case 9:
                return DataModel.INSTANCE.getAlarms();

            case 10:
                return new AlarmInstanceGroup(DataModel.INSTANCE.getAlarms());

            default:
                return null;
        }
    }
}
