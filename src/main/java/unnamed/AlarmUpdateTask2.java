/*
 * Applies an edit to an existing alarm: builds the updated copy through the alarm's with-methods,
 * then hands the old and new alarms to the controller.
 */
package unnamed;

import android.net.Uri;

public final class AlarmUpdateTask2 implements ResultTask {
    private final ClockFacade host;
    private final Alarm alarm;
    private final boolean enabled;
    private final int hour;
    private final int minute;
    private final Weekdays sound;
    private final String label;
    private final boolean vibrate;
    private final Uri uri;
    private final String name;
    private final String note;
    /**
     * The field sound is read as the days of week, name and note become the workflow name and
     * data, and overrideEnabled becomes the delete-after-use flag.
     */
    private final Boolean overrideEnabled;

    @Override
    public Object execute() {
        ClockFacade host = this.host;
        Alarm alarm = this.alarm;
        boolean enabled = this.enabled;
        int hour = this.hour;
        int minute = this.minute;
        Weekdays daysOfWeek = this.sound;
        String label = this.label;
        boolean vibrate = this.vibrate;
        Uri uri = this.uri;
        String workflowName = this.name;
        String workflowData = this.note;
        Boolean deleteAfterUse = this.overrideEnabled;
        AlarmController controller = host.app.alarmController;
        ThreadUtils.assertNotMainThread();
        // A null uri is replaced with the controller's default sound, so the stored alarm always
        // gets a ringtone from this call.
        if (uri == null) {
            uri = host.getFallbackUri();
        }
        // A repeating alarm is never deleted after use. Example: any non-empty days with
        // overrideEnabled true still end up false.
        if (daysOfWeek.isNotEmpty()) {
            deleteAfterUse = false;
        }
        Alarm tmpAlarm1 = alarm.withEnabled(enabled)
                .withTime(hour, minute)
                .withDaysOfWeek(daysOfWeek)
                .withRingtone(uri)
                .withLabel(label)
                .withVibrate(vibrate)
                .withWorkflow(workflowName, workflowData);
        // A null flag keeps the existing value. Only a differing value rebuilds the alarm through
        // the full constructor, with every other field copied from tmpAlarm1.
        if (deleteAfterUse != null && tmpAlarm1.deleteAfterUse != deleteAfterUse) {
            tmpAlarm1 = new Alarm(
                    tmpAlarm1.id,
                    tmpAlarm1.externalUuid,
                    tmpAlarm1.enabled,
                    tmpAlarm1.hour,
                    tmpAlarm1.minute,
                    tmpAlarm1.daysOfWeek,
                    tmpAlarm1.vibrate,
                    tmpAlarm1.getRingtone(),
                    tmpAlarm1.label,
                    tmpAlarm1.workflowName,
                    tmpAlarm1.workflowData,
                    tmpAlarm1.wakeup,
                    deleteAfterUse,
                    tmpAlarm1.instances);
        }
        return controller.updateAlarm(alarm, tmpAlarm1, null);
    }

    public AlarmUpdateTask2(ClockFacade host, Alarm alarm, boolean enabled, int hour, int minute, Weekdays sound, String label, boolean vibrate, Uri uri, String name, String note, Boolean overrideEnabled) {
        this.host = host;
        this.alarm = alarm;
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.sound = sound;
        this.label = label;
        this.vibrate = vibrate;
        this.uri = uri;
        this.name = name;
        this.note = note;
        this.overrideEnabled = overrideEnabled;
    }
}
