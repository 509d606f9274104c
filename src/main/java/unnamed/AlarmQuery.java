/*
 * Finds the alarms that match a request field by field (time, days, blackout dates, label,
 * vibrate and ringtone), so that repeating a create request does not add a second alarm. Run
 * through DataModel.runSynchronously; answers the matches in the model's order.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final class AlarmQuery implements ResultTask {
    private final DataModel dataModel;
    private final int hour;
    private final int minute;
    private final AlarmDays daysOfWeek;
    private final AlarmDateRange blackout;
    private final String label;
    private final boolean vibrate;
    private final Uri ringtone;

    AlarmQuery(DataModel dataModel, int hour, int minute, AlarmDays daysOfWeek, AlarmDateRange blackout, String label, boolean vibrate, Uri ringtone) {
        this.dataModel = dataModel;
        this.hour = hour;
        this.minute = minute;
        this.daysOfWeek = daysOfWeek;
        this.blackout = blackout;
        this.label = label;
        this.vibrate = vibrate;
        this.ringtone = ringtone;
    }

    @Override
    public Object execute() {
        AlarmModel model = (AlarmModel) this.dataModel.component.alarmModel;
        List<Alarm2> matches = new ArrayList<>();
        for (Object each : model.getSnapshot().alarms) {
            Alarm2 alarm = (Alarm2) each;
            // The label is compared as text, so a missing label matches an empty one.
            if (alarm.hour == this.hour && alarm.minute == this.minute
                    && Objects.equals(alarm.daysOfWeek, this.daysOfWeek)
                    && Objects.equals(alarm.blackout, this.blackout)
                    && Objects.equals(Objects.toString(alarm.label, ""), Objects.toString(this.label, ""))
                    && alarm.vibrate == this.vibrate
                    && Objects.equals(alarm.ringtone, Objects.toString(this.ringtone, null))) {
                matches.add(alarm);
            }
        }
        return matches;
    }
}
