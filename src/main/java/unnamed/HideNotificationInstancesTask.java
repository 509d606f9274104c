/*
 * The HIDE_NOTIFICATION_INSTANCES broadcast's work: each listed instance still showing its
 * upcoming-alarm notification (LOW_ or HIGH_NOTIFICATION) moves to NO_NOTIFICATION, and each
 * change is logged as a hide under the event label.
 */
package unnamed;

import java.util.List;

final class HideNotificationInstancesTask implements ResultTask {
    private final ClockFacade host;
    /** Instance ids (Long); ids of instances gone or in another state are skipped. */
    private final List instanceIds;
    private final String eventLabel;

    HideNotificationInstancesTask(ClockFacade host, List instanceIds, String eventLabel) {
        this.host = host;
        this.instanceIds = instanceIds;
        this.eventLabel = eventLabel;
    }

    @Override
    public Object execute() {
        if (instanceIds == null || instanceIds.isEmpty()) {
            return null;
        }
        for (Alarm alarm : host.listWorkflows()) {
            for (AlarmInstance instance : alarm.instances) {
                if (!instanceIds.contains(instance.id)
                        || (instance.state != AlarmState.LOW_NOTIFICATION && instance.state != AlarmState.HIGH_NOTIFICATION)) {
                    continue;
                }
                // Later instances of the same alarm are changed on the updated alarm.
                Alarm changed = host.updateWorkflowWith(alarm, instance, AlarmState.NO_NOTIFICATION);
                if (changed != alarm) {
                    AlarmUtils.logAlarmEvent(UserAction.HIDE, eventLabel);
                    alarm = changed;
                }
            }
        }
        return null;
    }
}
