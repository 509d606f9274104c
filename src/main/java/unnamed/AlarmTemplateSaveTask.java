/*
 * Creates a new alarm from the fields of an AlarmBuilder template and returns what the
 * controller's addAlarm yields.
 */
package unnamed;

import android.net.Uri;

import java.util.UUID;

final class AlarmTemplateSaveTask implements ResultTask {
    private final ClockFacade host;
    private final AlarmBuilder template;

    @Override
    public Object execute() {
        ClockFacade host = this.host;
        AlarmBuilder template = this.template;
        AlarmController controller = host.app.alarmController;
        UUID externalUuid = template.externalUuid;
        boolean enabled = template.enabled;
        int hour = template.hour;
        int minute = template.minute;
        Weekdays daysOfWeek = template.daysOfWeek;
        String label = template.label;
        boolean vibrate = template.vibrate;
        Uri ringtone = template.ringtone;
        String workflowName = template.workflowName;
        String workflowData = template.workflowData;
        boolean deleteAfterUse = template.deleteAfterUse;
        ThreadUtils.assertNotMainThread();
        // The argument order differs from the order the fields are read: enabled comes after
        // workflowData. The wakeup flag is always false, and no batched alarm list is given.
        return controller.addAlarm(externalUuid, hour, minute, daysOfWeek, label, vibrate, ringtone,
                workflowName, workflowData, enabled, false, deleteAfterUse, null);
    }

    public AlarmTemplateSaveTask(ClockFacade host, AlarmBuilder template) {
        this.host = host;
        this.template = template;
    }
}
