/*
 * Handles the undo action on the snackbar that AlarmDeleteUndoTask shows. It first clears the
 * registry's deleted alarm, then runs an AlarmDismissTask for the alarm it holds.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class AlarmActionClickListener implements View.OnClickListener {
    public final Context context;
    public final Alarm alarm;

    @Override
    public void onClick(View v) {
        ClockRegistry.INSTANCE.setDeletedAlarm(null);
        new AlarmDismissTask(context, alarm).execute();
    }

    public AlarmActionClickListener(Context context, Alarm alarm) {
        this.context = context;
        this.alarm = alarm;
    }
}
