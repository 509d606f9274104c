/*
 * Turns a switch change on an alarm row into an enable or disable task for the alarm bound to that
 * row.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final TaskDeps caller;
    public final AlarmItemViewHolder switchView;

    public SwitchCheckedListener(AlarmItemViewHolder alarmItemViewHolder, TaskDeps taskDeps) {
        this.switchView = alarmItemViewHolder;
        this.caller = taskDeps;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Alarm2 alarm2 = (Alarm2) ((AlarmGridEntry) this.switchView.boundItem).item;
        // A task runs only when the new state differs from the alarm's enabled flag; a matching
        // state does nothing.
        if (z != alarm2.enabled) {
            if (z) {
                new AlarmEnableTask(this.caller, (Context) this.caller.context, alarm2).run();
            } else {
                new AlarmDisableTask(this.caller, (Context) this.caller.context, alarm2).run();
            }
        }
    }
}
