package unnamed;

import android.content.Context;
import android.net.Uri;

import java.time.LocalTime;
import java.util.Objects;

/**
 * Stores the detail sheet's edits of an existing alarm. The alarm is read again by id (it may have
 * changed or gone meanwhile). reschedule is set when the alarm is on or its time moved: the alarm
 * then ends up on (a moved alarm is meant to ring); otherwise it stays off.
 */
final class UpdateAlarmTask extends BackgroundTask {
    final TaskDeps deps;
    final long alarmId;
    final boolean reschedule;
    final LocalTime time;
    final AlarmDays days;
    final AlarmDateRange blackout;
    final String label;
    final boolean vibrate;
    final Uri ringtone;
    final String workflowTitle;
    final String workflow;
    final boolean weatherBrief;

    public UpdateAlarmTask(TaskDeps deps, Context context, long alarmId, boolean reschedule, LocalTime time,
            AlarmDays days, AlarmDateRange blackout, String label, boolean vibrate, Uri ringtone,
            String workflowTitle, String workflow, boolean weatherBrief) {
        super(context, true);
        Objects.requireNonNull(deps);
        this.deps = deps;
        this.alarmId = alarmId;
        this.reschedule = reschedule;
        this.time = time;
        this.days = days;
        this.blackout = blackout;
        this.label = label;
        this.vibrate = vibrate;
        this.ringtone = ringtone;
        this.workflowTitle = workflowTitle;
        this.workflow = workflow;
        this.weatherBrief = weatherBrief;
    }

    @Override
    protected final Object doInBackground() {
        DataModel dataModel = DataModel.INSTANCE;
        Alarm2 alarm = dataModel.getAlarmById(alarmId);
        if (alarm == null) {
            return null;
        }
        return dataModel.updateAlarmFields(alarm, reschedule, time.getHour(), time.getMinute(), days, blackout,
                label, vibrate, ringtone, workflowTitle, workflow, weatherBrief, null);
    }
}
