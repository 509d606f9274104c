/*
 * Deletes an alarm in the background through AppController, and on success offers an undo. After a
 * successful delete it stores the alarm as the registry's deleted alarm and shows an
 * indefinite-looking snackbar whose undo action is an AlarmActionClickListener. The first
 * constructor context goes to WakeLockTask; the second is kept for strings and the undo listener.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;

final class AlarmDeleteUndoTask extends WakeLockTask {
    final Alarm alarm;
    final Context context;

    public AlarmDeleteUndoTask(Context context, Alarm alarm, Context context1) {
        super(context);
        this.alarm = alarm;
        this.context = context1;
    }

    @Override
    protected Object doWork() {
        return AppController.INSTANCE.deleteAlarm(alarm);
    }

    @Override
    protected void onPostExecute(Object o) {
        // The result of deleteAlarm is read as a Boolean success flag, so doWork must return a
        // non-null Boolean.
        boolean undidSuccessfully = (Boolean) o;
        if (undidSuccessfully) {
            ClockRegistry.INSTANCE.setDeletedAlarm(alarm);
            Context context = this.context;
            ClockRegistry manager = ClockRegistry.INSTANCE;
            Utils.enforceMainLooper();
            // The undo listener gets the alarm as read back from the registry's UI model, not the
            // field, so both point at whatever the registry now holds.
            Alarm alarm = manager.uiModel.deletedAlarm;
            String text = context.getString(R.string.alarm_deleted);
            SnackbarConfig config = new SnackbarConfig(text);
            config.setDuration(0);
            config.setAction(R.string.alarm_undo, new AlarmActionClickListener(context, alarm));
            AlarmController.INSTANCE.showSnackbar(config);
        }
    }
}
