package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.deskclock.HandleUris;

/**
 * The clock-app link alarm/{id}/edit: changes the named alarm's fields that the link gives
 * (hour, minute, dayOfWeek, message, vibrate, ringtone, enabled, deleteAfterUse, as the
 * alarm/create link names them) and keeps the others. An unknown alarm or a bad hour or minute
 * changes nothing.
 */
public final class EditAlarmAction extends BackgroundTask {
    private final String alarmId;
    private final Uri uri;

    public EditAlarmAction(Context context, String alarmId, Uri uri) {
        super(context);
        this.alarmId = alarmId;
        this.uri = uri;
    }

    @Override
    protected final Object computeInBackground() {
        Alarm2 alarm = HandleUris.findAlarm(alarmId);
        if (alarm == null) {
            HandleUris.log.atWarning().log("No alarm to edit: %s", uri);
            return null;
        }
        int hour = ClockUtils.getIntQueryParam(uri, "hour", alarm.hour);
        int minute = ClockUtils.getIntQueryParam(uri, "minute", alarm.minute);
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
            HandleUris.log.atWarning().log("Invalid alarm time %d:%d in %s", hour, minute, uri);
            return null;
        }
        AlarmDays days = AlarmDateFormats.parseDaysOfWeek(uri, alarm.daysOfWeek);
        String label = ClockUtils.getStringQueryParam(uri, "message", alarm.label);
        boolean vibrate = uri.getBooleanQueryParameter("vibrate", alarm.vibrate);
        Uri ringtone = HandleUris.getRingtoneUri(uri, alarm.getRingtoneUri());
        boolean enabled = uri.getBooleanQueryParameter("enabled", alarm.enabled);
        boolean deleteAfterUse = uri.getBooleanQueryParameter("deleteAfterUse", alarm.deleteAfterUse);
        return DataModel.INSTANCE.updateAlarmFields(alarm, enabled, hour, minute, days, alarm.blackout,
                label, vibrate, ringtone, alarm.workflowTitle, alarm.workflow, alarm.weatherBrief,
                deleteAfterUse);
    }
}
