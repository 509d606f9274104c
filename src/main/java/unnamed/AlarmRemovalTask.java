package unnamed;

import android.content.Context;

import com.android.deskclock.R;

/**
 * Deletes an alarm with its instances in the background (the alarm tab's swipe, the detail sheet's
 * delete button, through TaskDeps.deleteAlarm). When the alarm was deleted it is kept as the
 * tab's deleted alarm and a snackbar offers to undo: the undo action (AlarmUndoClickListener)
 * clears that slot and inserts the alarm again (SnackbarTask).
 */
public final class AlarmRemovalTask extends BackgroundTask<Boolean> {
    private final TaskDeps deps;
    private final Alarm2 alarm;

    public AlarmRemovalTask(TaskDeps deps, Context context, Alarm2 alarm) {
        super(context, true);
        this.deps = deps;
        this.alarm = alarm;
    }

    @Override
    protected final Boolean doInBackground() {
        return ((AlarmModel) DataModel.INSTANCE.component.alarmModel).deleteAlarm(alarm);
    }

    @Override
    protected final void onPostExecute(Boolean deleted) {
        if (deleted == null || !deleted) {
            return;
        }
        ClockRegistry.INSTANCE.setTimerSettings(alarm);
        MessageRequest request = new MessageRequest(getContext().getString(R.string.alarm_deleted));
        // Zero is the snackbar's long duration.
        request.setDurationSeconds(0);
        request.setAction(R.string.alarm_undo, new AlarmUndoClickListener(alarm, deps));
        AppWidgetUpdater.INSTANCE.scheduleRender(request);
    }
}
