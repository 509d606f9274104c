/*
 * Moves a showing alarm instance to PREDISMISSED in the background and returns a message naming
 * its time, which onResult shows as a snackbar. The instance is looked up again through its alarm.
 * A missing alarm or instance, or an instance no longer showing, yields null and no snackbar.
 */
package unnamed;

import android.content.Context;

import com.android.deskclock.R;
import android.text.format.DateFormat;

import java.util.Date;

public final class PreDismissTask extends BackgroundTask {

    final AlarmInstance instance;
    final Context context;

    /**
     * The first context goes to BackgroundTask; context2 is used to format the message.
     */
    public PreDismissTask(Context context, AlarmInstance instance, Context context2) {
        super(context);
        this.instance = instance;
        this.context = context2;
    }

    @Override
    protected final Object computeInBackground() {
        ClockFacade clock = ClockFacade.INSTANCE;
        Alarm alarm = clock.getWorkflowById(this.instance.alarmId);
        if(alarm != null) {
            AlarmInstance instance = alarm.findInstanceById(this.instance.id);
            if(instance != null) {
                if(!instance.isShowing()) {
                    return null;
                }

                // The time is formatted with DateFormat.getTimeFormat, which follows the device's
                // 12/24-hour setting.
                Date alarmTime = instance.toCalendar().getTime();
                clock.updateWorkflowWith(alarm, instance, AlarmState.PREDISMISSED);
                return this.context.getString(R.string.alarm_pre_dismiss, new Object[]{DateFormat.getTimeFormat(this.context).format(alarmTime)});
            }
        }

        return null;
    }

    @Override
    protected final void onResult(Object result) {
        String string = (String)result;
        if(string == null) {
            return;
        }
        AppWidgetUpdater.INSTANCE.scheduleRender(new MessageRequest(string));
    }
}
