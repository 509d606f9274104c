package unnamed;

import android.content.Context;

import com.android.deskclock.HandleUris;

/** The clock-app link alarm/{id}/delete: deletes the named alarm with its instances. */
public final class DeleteAlarmAction extends BackgroundTask {
    private final String alarmId;

    public DeleteAlarmAction(Context context, String alarmId) {
        super(context);
        this.alarmId = alarmId;
    }

    @Override
    protected final Object computeInBackground() {
        Alarm2 alarm = HandleUris.findAlarm(alarmId);
        if (alarm == null) {
            HandleUris.log.atWarning().log("No alarm to delete: %s", alarmId);
            return false;
        }
        // The store's work runs on the alarm thread (DataModel.runSynchronously).
        return DataModel.runSynchronously(() -> {
            return ((AlarmModel) DataModel.INSTANCE.component.alarmModel).deleteAlarm(alarm);
        });
    }
}
