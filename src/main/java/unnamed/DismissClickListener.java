/*
 * Click handler that clears DayLabels' last deleted alarm and starts AlarmDeleteTask. That task
 * logs RESTORE_ALARM and adds the alarm back through AddAlarmTask.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final Context context;
    private final Alarm alarm;

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Alarm alarm = this.alarm;
        ClockRegistry.INSTANCE.setDeletedAlarm((Alarm)null);
        new AlarmDeleteTask(context, alarm).execute();
    }

    public DismissClickListener(Context context, Alarm alarm) {
        super();
        this.context = context;
        this.alarm = alarm;
    }

}
