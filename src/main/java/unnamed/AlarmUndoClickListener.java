package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The undo action of the snackbar after an alarm was deleted (AlarmDeleteWithUndoTask): the kept
 * deleted alarm is forgotten and the alarm is stored again (SnackbarTask). Moved out of
 * MultiClickListener, which held it as its kind 1.
 */
public final class AlarmUndoClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public AlarmUndoClickListener(Object obj, Object obj2) {
        first = obj;
        second = obj2;
    }

    @Override
    public final void onClick(View view) {
                // Timer settings are cleared before the snackbar task runs.
                ClockRegistry.INSTANCE.setTimerSettings(null);
                Object obj = first;
                TaskDeps taskDeps2 = (TaskDeps) second;
                new SnackbarTask(taskDeps2, (Context) taskDeps2.context, (Alarm2) obj).run();
                return;
    }
}
