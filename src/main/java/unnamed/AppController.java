package unnamed;

import java.util.Calendar;
import java.util.UUID;

/**
 * What the slices reach the app through: its data model (whose slice model keeps the slices'
 * picked values) and its clock.
 */
public final class AppController {
    public static final AppController INSTANCE = new AppController();

    public final DataModel dataModel = DataModel.INSTANCE;

    private AppController() {
    }

    /** A calendar at now, in the default time zone. */
    public final Calendar getCalendar() {
        return TimeZoneTracker.newCalendar();
    }

    public final void setPendingAlarmTime(UUID uuid, long timeMillis) {
        dataModel.sliceModel.setPendingAlarmTime(uuid, timeMillis);
    }

    public final boolean hasPendingAlarmTime(UUID uuid) {
        return dataModel.sliceModel.hasPendingAlarmTime(uuid);
    }

    public final void setPendingTimerLength(UUID uuid, long lengthMillis) {
        dataModel.sliceModel.setPendingTimerLength(uuid, lengthMillis);
    }
}
