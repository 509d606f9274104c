/*
 * Applies an edit of every user-set field of an alarm through the alarm model, run through
 * DataModel.runSynchronously. The updated copy is built through the alarm's with-methods; a null
 * ringtone keeps the alarm's own, and a null delete-after-use flag keeps the stored value.
 */
package unnamed;

import android.net.Uri;

/**
 * Holds one edit as given; nothing is read or written until execute runs.
 */
final class AlarmFieldsUpdate implements ResultTask {
    private final DataModel dataModel;
    private final Alarm2 alarm;
    private final boolean enabled;
    private final int hour;
    private final int minute;
    private final AlarmDays daysOfWeek;
    private final AlarmDateRange blackout;
    private final String label;
    private final boolean vibrate;
    private final Uri ringtone;
    private final String workflowTitle;
    private final String workflow;
    private final boolean weatherBrief;
    /**
     * TRUE or FALSE sets the flag; null leaves the stored value, unless the days repeat.
     */
    private final Boolean deleteAfterUse;

    AlarmFieldsUpdate(DataModel dataModel, Alarm2 alarm, boolean enabled, int hour, int minute, AlarmDays daysOfWeek, AlarmDateRange blackout, String label, boolean vibrate, Uri ringtone, String workflowTitle, String workflow, boolean weatherBrief, Boolean deleteAfterUse) {
        this.dataModel = dataModel;
        this.alarm = alarm;
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.daysOfWeek = daysOfWeek;
        this.blackout = blackout;
        this.label = label;
        this.vibrate = vibrate;
        this.ringtone = ringtone;
        this.workflowTitle = workflowTitle;
        this.workflow = workflow;
        this.weatherBrief = weatherBrief;
        this.deleteAfterUse = deleteAfterUse;
    }

    @Override
    public Object execute() {
        // The component's alarm model is cast to AlarmModel, whose updateAlarm stores the change.
        AlarmModel model = (AlarmModel) this.dataModel.component.alarmModel;
        // Every field is applied in one chain. The ringtone falls back to the alarm's current URI,
        // so withRingtone never receives null from here.
        Alarm2 changed = this.alarm.withEnabled(this.enabled)
                .withTime(this.hour, this.minute)
                .withDaysOfWeek(this.daysOfWeek)
                .withBlackout(this.blackout)
                .withLabel(this.label)
                .withVibrate(this.vibrate)
                .withRingtone(this.ringtone != null ? this.ringtone : this.alarm.getRingtoneUri())
                .withWorkflow(this.workflowTitle, this.workflow)
                .withWeatherBrief(this.weatherBrief);
        // A repeating alarm is never deleted after use.
        Boolean deleteAfterUse = this.daysOfWeek.isRepeating() ? Boolean.FALSE : this.deleteAfterUse;
        // No with-method sets the delete-after-use flag, so a resolved value that differs from the
        // stored one rebuilds the alarm with every other field copied from changed.
        if (deleteAfterUse != null && changed.deleteAfterUse != deleteAfterUse) {
            // Example: no repeating days, TRUE asked and false stored gives a copy with true;
            // Monday to Friday forces FALSE, so a stored true becomes false.
            changed = new Alarm2(changed.alarmId, changed.externalUuid, changed.enabled, changed.hour, changed.minute,
                    changed.daysOfWeek, changed.blackout, changed.vibrate, changed.getRingtoneUri(), changed.label,
                    changed.workflowTitle, changed.workflow, changed.wakeup, deleteAfterUse, changed.weatherBrief,
                    changed.createdTime, changed.lastUpdatedTime, changed.createdByDevice, changed.createdByNode,
                    changed.lastUpdatedByNode, changed.instances);
        }
        // With nothing changed, the original alarm comes back and nothing is written. Otherwise
        // updateAlarm gets the old alarm, the new one and a null third argument, and its result is
        // returned.
        return changed == this.alarm ? this.alarm : model.updateAlarm(this.alarm, changed, null);
    }
}
