/*
 * Runs a one-argument action picked by the integer given at construction, casting the argument to
 * the type that branch expects. Branches 0 and 2 change an ActivityVisualizerView's accessibility
 * importance. Branch 1 records an auto-dismiss for an alarm, and branch 7 logs a failed
 * permission-count increase. Branch 8 and any other id run a PendingAction. The id is fixed for
 * each instance, so one class serves several callbacks, and an argument of the wrong type fails
 * with ClassCastException.
 */
package unnamed;

import com.android.deskclock.bedtime.ActivityVisualizerView;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Consumer;

import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {
    private final int actionId;

    public ActionConsumer(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void accept(Object o) {
        switch (this.actionId) {
            case 0: {
                ActivityVisualizerView view = (ActivityVisualizerView) o;
                int defaultSelection = SleepInsightsViewHolder.DEFAULT_SELECTION;
                // The value 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, which hides the view from
                // accessibility services; branch 2 sets 0, IMPORTANT_FOR_ACCESSIBILITY_AUTO, to
                // undo it.
                view.setImportantForAccessibility(2);
                return;
            }
            case 1: {
                Alarm2 alarm = (Alarm2) o;

                long alarmId = alarm.alarmId;
                DataModel dataModel = DataModel.instance;
                // Reads the alarm again by id so the checks below use the model's current state,
                // not the passed-in copy. If the result is null, the alarm is gone and nothing is
                // recorded.
                Alarm2 updatedAlarm = dataModel.getAlarmById(alarmId);
                if (updatedAlarm != null) {
                    AlarmInstance2 matchingInstance = (AlarmInstance2) updatedAlarm.instances.stream().filter(new SwitchPredicate(5)).findFirst().orElse(null);
                    if (matchingInstance != null) {
                        AlarmInstance2 firingInstance = alarm.findInstanceById(matchingInstance.instanceId);
                        // An instance that the passed copy already marks as missed is skipped. The
                        // action is recorded only when the copy lacks the instance or shows it as
                        // not missed.
                        if (firingInstance == null || !firingInstance.isMissed()) {
                            Optional missedReason = matchingInstance.getMissedReasonOptional();
                            if (missedReason.isPresent()) {
                                AlarmIssueReason issueReason = ((MissedReason) missedReason.get()).setting;

                                // if the alarm issue reason is one of the auto dismiss reasons.
                                if (AlarmIssueReason.AUTO_DISMISS_REASONS.contains(issueReason)) {
                                    // Example: the current instance has a missed reason whose
                                    // setting is in AUTO_DISMISS_REASONS, and the passed copy
                                    // shows it as not missed, so one AUTODISMISS entry is recorded
                                    // against the refreshed alarm.
                                    dataModel.recordAlarmAction(updatedAlarm, AlarmOperationType.AUTODISMISS);
                                }
                            }
                        }
                    }
                }

                return;
            }
            case 2: {
                ActivityVisualizerView view = (ActivityVisualizerView) o;
                int defaultSelection = SleepInsightsViewHolder.DEFAULT_SELECTION;
                view.setImportantForAccessibility(0);
                return;
            }
            case 3: {
                Integer value = (Integer) o;
                int defaultValue = PrefKeys.DEFAULT_VALUE;
                return;

            }
            case 4: {
                Integer value = (Integer) o;
                int defaultValue = PrefKeys.DEFAULT_VALUE;
                return;
            }
            case 5: {
                Integer value = (Integer) o;
                int defaultValue = FlagKeys.DEFAULT_VALUE;
                return;
            }
            case 6: {
                Integer value = (Integer) o;
                int defaultValue = FlagKeys.DEFAULT_VALUE;
                return;
            }
            case 7: {
                Throwable error = (Throwable) o;

                ((ErrorLogBuilder) PermissionRequestCounter.instance.getLogger()).log("Failed to increase permission request count", error);
                return;
            }
            case 8: {
                PendingAction action = (PendingAction) o;
                PendingActionType defaultType = PendingActions.DEFAULT;
                action.run();
                return;
            }
            // Reached for any id outside 0 to 8, negative ids included, and behaves like branch 8.
            default: {
                PendingAction action = (PendingAction) o;
                action.run();
                return;
            }
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {

        // Every branch uses the interface's default andThen, which runs this consumer and then the
        // given one with the same argument.
        switch (actionId)
        {
            case 0:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
            case 2:
                return Consumer.super.andThen(consumer);
            case 3:
                return Consumer.super.andThen(consumer);
            case 4:
                return Consumer.super.andThen(consumer);
            case 5:
                return Consumer.super.andThen(consumer);
            case 6:
                return Consumer.super.andThen(consumer);
            case 7:
                return Consumer.super.andThen(consumer);
            case 8: {
                return Consumer.super.andThen(consumer);
            }
            default:
                return Consumer.super.andThen(consumer);
        }

    }
}
