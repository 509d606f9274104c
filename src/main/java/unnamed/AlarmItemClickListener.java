package unnamed;

import com.android.deskclock.R;

import android.content.Intent;
import android.os.Bundle;

import java.time.LocalTime;

/** Reacts to various actions inside the alarm list items. */
final class AlarmItemClickListener implements ItemClickListener {

    final AlarmListFragment owner;

    /**
     * @param fragment that owns the user interface
     */
    public AlarmItemClickListener(AlarmListFragment fragment) {
        owner = fragment;
    }

    /**
     * Reacts to user interactions inside an alarm item and sends an analytic event for each
     * handled action.
     *
     * @param viewHolder the view holder of the alarm item
     * @param anInt id of the view that was interacted with
     */
    @Override
    public final void onItemClick(BaseViewHolder<?> viewHolder, int anInt) {
        // Clicks are ignored while the fragment is detached or its view is not ready, since the
        // branches use the host activity and fragment manager.
        if (!owner.isFragmentAttached() || !owner.isViewReady()) {
            return;
        }

        AlarmViewHolder holder = (AlarmViewHolder) viewHolder;
        AlarmListItem item = holder.listItem;
        Alarm alarm = item.alarm;

        // Resolve the desired user action.
        if (anInt == R.id.delete_alarm) {
            // The item leaves the adapter before the delete task runs.
            owner.adapter.removeItem(item);

            Analytics.sendEvent(UserAction.DELETE, "DeskClock");

            AppController appController = AppController.INSTANCE;
            if (appController.isAnalyticsEnabled()) {
                boolean isWakeup = alarm.wakeup;
                // The label is "Wakeup" only for wakeup alarms, otherwise null.
                String label = (true == isWakeup ? "Wakeup" : null);
                Analytics.sendEventWithValue(EventCategory.WORK_PROFILE, UserAction.DELETE, label);
            }

            HostActivity activity = owner.getHostActivity();

            AlarmDeleteUndoTask task = new AlarmDeleteUndoTask(activity, alarm, activity);
            task.execute();

        } else if (anInt == R.id.change_label) {
            Analytics.sendEvent(UserAction.SET_LABEL, "DeskClock");
            Bundle arguments = new Bundle();
            // These argument keys are what the dialog reads for the alarm id and label.
            arguments.putLong("arg_alarm_id", alarm.id);
            arguments.putString("arg_label", alarm.label);

            AlarmDialogFragment fragment = new AlarmDialogFragment();
            fragment.Z(arguments);
            AlarmDialogFragment.show(owner.fragmentManager, fragment);

        } else if (anInt == R.id.set_time) {
            Analytics.sendEvent(UserAction.SET_TIME, "DeskClock");

            // Wakeup alarms open the end-time picker. Other alarms open a picker preset to their
            // hour and minute.
            if (alarm.wakeup) {
                ViewCompatHelper.showEndTimePicker(viewHolder.itemView.getContext(),
                        owner.getFragmentManager());
            } else {
                LocalTime now = LocalTime.of(alarm.hour, alarm.minute);
                ViewCompatHelper.recreateTimePicker(owner, now, new AlarmTimeSetter(alarm));
            }

        } else if (anInt == R.id.browse_routine || anInt == R.id.execute_recipe) {
            // The alarm is kept on the fragment for the result of request code 1.
            owner.pendingAlarm = alarm;

            // The promo entry is reported under its own category. The browse action uses
            // "DeskClock".
            String category = (anInt == R.id.execute_recipe ? "Routines Promo" : "DeskClock");
            Analytics.sendEvent(UserAction.SET_WORKFLOW, category);

            // Start the routine intent for this alarm.
            AppController controller = AppController.INSTANCE;
            Intent intent = controller.buildRoutineIntent(alarm);
            owner.startActivityForResult(intent, 1);

        } else if (anInt == R.id.remove_workflow) {
            Analytics.sendEvent(UserAction.REMOVE_WORKFLOW, "DeskClock");
            // View ids not handled above do nothing.
            ViewCompatHelper.showTextDialog(owner.getHostActivity(), alarm, null, null);
        }
    }
}
