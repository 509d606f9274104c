package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.deskclock.HandleUris;

/**
 * The clock-app link alarm/{id}/instance/{instanceId}/snooze: snoozes that instance of the named
 * alarm for the snooze length of the settings. An instance id of -1 is the next instance. Only a
 * firing instance is snoozed.
 */
public final class SnoozeAlarmAction extends BackgroundTask {
    private final Uri uri;
    private final String alarmId;
    private final long instanceId;

    public SnoozeAlarmAction(Context context, Uri uri, String alarmId, long instanceId) {
        super(context);
        this.uri = uri;
        this.alarmId = alarmId;
        this.instanceId = instanceId;
    }

    @Override
    protected final Object computeInBackground() {
        Alarm2 alarm = HandleUris.findAlarm(alarmId);
        AlarmInstance2 instance = alarm == null ? null
                : instanceId == -1 ? alarm.findNextInstance() : alarm.findInstanceById(instanceId);
        if (instance == null || !instance.isFiring()) {
            HandleUris.log.atWarning().log("No firing alarm instance to snooze: %s", uri);
            return null;
        }
        DataModel dataModel = DataModel.INSTANCE;
        return dataModel.snoozeAlarmFor(alarm, instance, dataModel.getSoundIndex(0));
    }
}
