package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;

/**
 * Turns the alarm with the given id on or off for a slice's switch, then has the slice bound
 * again and ends the broadcast.
 */
public final class ToggleAlarmTask extends BackgroundTask<Alarm2> {
    private final long alarmId;
    private final boolean enabled;
    private final Context context;
    private final Uri sliceUri;
    private final BroadcastReceiver.PendingResult pendingResult;

    public ToggleAlarmTask(Context taskContext, long alarmId, boolean enabled, Context context, Uri sliceUri,
            BroadcastReceiver.PendingResult pendingResult) {
        super(taskContext, true);
        this.alarmId = alarmId;
        this.enabled = enabled;
        this.context = context;
        this.sliceUri = sliceUri;
        this.pendingResult = pendingResult;
    }

    /** Null when the alarm is gone; AlarmInsertOp enables (3) or disables (2) it. */
    @Override
    protected final Alarm2 doInBackground() {
        final DataModel dataModel = DataModel.INSTANCE;
        final Alarm2 alarm = dataModel.getAlarmById(alarmId);
        if (alarm == null) {
            return null;
        }
        return (Alarm2) DataModel.runSynchronously(new AlarmInsertOp(dataModel, alarm, enabled ? 3 : 2));
    }

    @Override
    protected final void onPostExecute(Alarm2 alarm) {
        context.getContentResolver().notifyChange(sliceUri, null);
        pendingResult.finish();
    }
}
