/*
 * Moves a still-visible alarm instance to PREDISMISSED in the background and confirms this with a
 * snackbar. The snackbar shows the instance time in the device's time format. doWork re-reads the
 * alarm and instance by id and returns the message, or null to skip the snackbar.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

public final class AlarmPreDismissTask extends WakeLockTask {
    final AlarmInstance alarmInstance;
    final Context context;

    @Override
    protected Object doWork() {
        AppController appController = AppController.INSTANCE;
        Alarm alarm = appController.getAlarm(alarmInstance.alarmId);
        if (alarm == null) return null;
        AlarmInstance instance = alarm.getInstance(alarmInstance.id);
        // A deleted alarm, a missing instance, or one no longer visible returns null and leaves
        // its state unchanged.
        if (instance == null || !instance.isVisible()) return null;

        Date time = instance.getTime().getTime();
        appController.setInstanceState(alarm, instance, AlarmState2.PREDISMISSED);
        String text = DateFormat.getTimeFormat(context).format(time);
        return context.getString(R.string.alarm_pre_dismiss, text);
    }

    @Override
    protected void onPostExecute(Object o) {
        if ((String) o == null) return;

        SnackbarConfig config = new SnackbarConfig((String) o);
        AlarmController.INSTANCE.showSnackbar(config);
    }

    /**
     * The first context goes to WakeLockTask; the third is the one used for time formatting and
     * strings.
     */
    public AlarmPreDismissTask(Context context, AlarmInstance alarmInstance, Context wakeLockContext) {
        super(context);
        this.alarmInstance = alarmInstance;
        this.context = wakeLockContext;
    }
}
