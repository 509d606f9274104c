package unnamed;

import com.android.deskclock.R;

import android.content.Context;

import java.util.Objects;

/**
 * Deletes an alarm (the detail sheet's delete button). Once it is gone the deleted alarm is kept
 * for its undo, and the app's snackbar says so with an undo action that stores it again
 * (AlarmUndoClickListener, which also forgets the kept alarm).
 */
final class AlarmDeleteWithUndoTask extends BackgroundTask {
    final TaskDeps deps;
    final Alarm2 alarm;

    public AlarmDeleteWithUndoTask(TaskDeps deps, Context context, Alarm2 alarm) {
        super(context, true);
        Objects.requireNonNull(deps);
        this.deps = deps;
        this.alarm = alarm;
    }

    @Override
    protected final Object doInBackground() {
        // DataModel's AlarmInsertOp type 0 deletes the alarm and answers whether it was deleted.
        return DataModel.runSynchronously(new AlarmInsertOp(DataModel.INSTANCE, alarm, 0));
    }

    @Override
    public final void onPostExecute(Object res) {
        if (!Boolean.TRUE.equals(res)) {
            return;
        }
        ClockRegistry.INSTANCE.setTimerSettings(alarm);
        Context context = (Context) deps.context;
        MessageRequest request = new MessageRequest(context.getString(R.string.alarm_deleted));
        request.setAction(R.string.alarm_undo, new AlarmUndoClickListener(alarm, deps));
        AppWidgetUpdater.INSTANCE.scheduleRender(request);
    }
}
