/*
 * The constructor turns the intent's snooze-duration extra, defaulting to 0, into the minute count
 * through DataModel.getSoundIndex. That count is used for the snooze itself and for both messages.
 * computeInBackground writes the outcome text into the message field, and onResult only reads it,
 * so onResult relies on the background step having finished first.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.android.deskclock.HandleApiCalls;

import java.util.Date;

/**
 * Snoozes the instance returned by getTimerSettings and reports the outcome to the calling
 * activity. The snooze text set in computeInBackground is shown on success and on failure.
 */
public final class SnoozeAlarmTask extends BackgroundTask {
    final HandleApiCalls handleApiCalls;
    private final int snoozeMinutes;
    private final Activity activity;
    private final Intent intent;
    private String message;

    public SnoozeAlarmTask(
            HandleApiCalls handleApiCalls,
            Intent intent,
            Activity activity) {
        super(activity);
        this.handleApiCalls = handleApiCalls;
        this.activity = activity;
        this.intent = intent;
        // A missing extra passes 0 to getSoundIndex, and the returned value is used as the minute
        // count in every step below.
        snoozeMinutes = DataModel.INSTANCE.getSoundIndex(intent.getIntExtra("android.intent.extra.alarm.SNOOZE_DURATION", 0));
    }

    @Override
    protected final Object computeInBackground() {
        DataModel dataModel = DataModel.INSTANCE;
        AlarmInstance2 instance = dataModel.getTimerSettings();
        // With no instance, message holds the failure text, and returning null makes onResult
        // report failure.
        if (instance == null) {
            message = activity.getString(R.string.no_alarm_to_snooze);
            return null;
        }
        Alarm2 alarm = dataModel.getAlarmById(instance.alarmId);
        int minutes = snoozeMinutes;
        // The instance is looked up again by id on the alarm that snoozeAlarmFor returns, and
        // onResult receives that lookup's result.
        Alarm2 snoozeAlarmFor = dataModel.snoozeAlarmFor(alarm, instance, minutes);
        Date time = instance.getCalendar().getTime();
        // The success text combines the instance's calendar time, in the device time format, with
        // the plural phrase chosen for the minute count.
        message = activity.getString(R.string.alarm_alert_snooze_here_set, DateFormat.getTimeFormat(activity).format(time), activity.getResources().getQuantityString(R.plurals.alarm_alert_snooze_duration, minutes, Integer.valueOf(minutes)));
        NotificationActionType parseAlarmInstanceEventSource = ClockHelpers.parseAlarmInstanceEventSource(ClockHelpers.getAlarmInstanceEventSource(intent), NotificationActionType.OTHER_INTENT);
        HandleApiCalls calls = handleApiCalls;
        // Logs action 4 with the event source, defaulting to OTHER_INTENT, the alarm's wakeup flag
        // and the work-profile state.
        calls.eventTracker.logAlarmEventSourceWithFlags(4, parseAlarmInstanceEventSource, alarm.wakeup, calls.timerNotifier.isWorkProfileDevice());
        return snoozeAlarmFor.findInstanceById(instance.instanceId);
    }

    @Override
    public final void onResult(Object obj) {
        Activity activity = this.activity;
        AlarmInstance2 alarmInstance2 = (AlarmInstance2) obj;
        // A non-null instance shows the snoozing toast and reports success with the stored
        // message. Null reports failure with whatever text message holds.
        if (alarmInstance2 != null) {
            int minutes = snoozeMinutes;
            Toast.makeText(activity, activity.getResources().getQuantityString(R.plurals.alarm_alert_snoozing_to_toast, minutes, Integer.valueOf(minutes)), Toast.LENGTH_LONG).show();
            HandleApiCalls.reportSuccess(activity, message);
            return;
        }
        HandleApiCalls.reportFailure(activity, message);
    }
}
