package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A click on an alarm row's status text (AlarmItemViewHolder): the time until the alarm's next
 * instance is shown (TimeStringTask). Moved out of MultiClickListener, which held it as its kind 0.
 */
final class NextAlarmTimeClickListener implements View.OnClickListener {
    private final Object first;
    private final Object second;

    NextAlarmTimeClickListener(AlarmItemViewHolder holder, TaskDeps taskDeps) {
        this.first = holder;
        this.second = taskDeps;
    }

    @Override
    public final void onClick(View view) {
                AlarmInstance2 findNextInstance = ((Alarm2) ((AlarmGridEntry) ((BaseViewHolder) first).boundItem).item).findNextInstance();
                // Without a next instance the click does nothing.
                if (findNextInstance != null) {
                    TaskDeps taskDeps = (TaskDeps) second;
                    new TimeStringTask(taskDeps, (Context) taskDeps.context, findNextInstance).run();
                    return;
                }
                return;
    }
}
