/*
 * The DISMISS_MISSED_INSTANCES broadcast's work: each listed instance that is still MISSED is
 * dismissed, and each dismissal is logged under the event label.
 */
package unnamed;

import java.util.List;

final class DismissMissedInstancesTask implements ResultTask {
    private final ClockFacade host;
    /** Instance ids (Long); ids of instances gone or no longer missed are skipped. */
    private final List instanceIds;
    private final String eventLabel;

    DismissMissedInstancesTask(ClockFacade host, List instanceIds, String eventLabel) {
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
                if (!instanceIds.contains(instance.id) || !instance.isMissed()) {
                    continue;
                }
                // Later instances of the same alarm are changed on the updated alarm.
                Alarm changed = host.updateWorkflowWith(alarm, instance, AlarmState.DISMISSED);
                if (changed != alarm) {
                    AlarmUtils.logAlarmEvent(UserAction.DISMISS, eventLabel);
                    alarm = changed;
                }
            }
        }
        return null;
    }
}
