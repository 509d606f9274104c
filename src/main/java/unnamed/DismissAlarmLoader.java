/*
 * Background task that looks up an alarm by id and, for action 0, moves its active instance out of
 * its current state. computeInBackground returns the facade's update result, or null when nothing
 * changed or the alarm is missing.
 */
package unnamed;

import android.content.Context;

public final class DismissAlarmLoader extends BackgroundTask {
    private final long alarmId;
    private final int action;

    public DismissAlarmLoader(Context context, long alarmId, int action) {
        super(context);
        this.alarmId = alarmId;
        this.action = action;
    }

    @Override
    protected final Object computeInBackground() {
        ClockFacade clockFacade = ClockFacade.INSTANCE;
        Alarm alarm = clockFacade.getWorkflowById(this.alarmId);
        if (alarm != null) {
            int action = this.action;
            // Only action 0 is handled; any other value is logged and yields null.
            if (action == 0) {
                AlarmInstance instance = alarm.findActiveInstance();
                if (instance != null) {
                    AlarmState state = instance.state;
                    // A scheduled instance, or an alarm with no active instance, is left alone and
                    // gives null.
                    if (state != AlarmState.SCHEDULED) {
                        // A showing instance goes to PREDISMISSED and any other to DISMISSED; the
                        // logged user action follows the same choice.
                        AlarmState newState = instance.isShowing() ? AlarmState.PREDISMISSED : AlarmState.DISMISSED;
                        AlarmUtils.logAlarmEvent(newState == AlarmState.PREDISMISSED ? UserAction.PREDISMISS : UserAction.DISMISS, "Intent");
                        return clockFacade.updateWorkflowWith(alarm, instance, newState);
                    }
                    return null;
                }
                return null;
            }
            Logger2.warn(new StringBuilder(27).append("Invalid action: ").append(action).toString());
        }
        return null;
    }
}
