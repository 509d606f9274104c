package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;

import java.time.Instant;
import java.util.Calendar;
import java.util.UUID;

/**
 * Stores the alarm set up on an alarm slice, under the slice's uuid and at the time picked on it,
 * then has that slice bound again (it then shows the alarm) and ends the broadcast. An alarm
 * already stored under the uuid is kept, so a second tap makes no second alarm.
 */
public final class CreateSliceAlarmTask extends BackgroundTask<Alarm2> {
    private static final Logger LOGGER = new Logger("CreateSliceAlarmTask");
    private final UUID uuid;
    private final BroadcastReceiver.PendingResult pendingResult;

    public CreateSliceAlarmTask(Context context, UUID uuid, BroadcastReceiver.PendingResult pendingResult) {
        super(context, true);
        this.uuid = uuid;
        this.pendingResult = pendingResult;
    }

    @Override
    protected final Alarm2 doInBackground() {
        final DataModel dataModel = DataModel.INSTANCE;
        final Alarm2 stored = dataModel.getAlarmByUuid(uuid);
        if (stored != null) {
            return stored;
        }
        if (!dataModel.sliceModel.hasPendingAlarmTime(uuid)) {
            LOGGER.warn("No time was picked for the alarm of slice %s", uuid);
            return null;
        }
        final Calendar time = TimeZoneTracker.newCalendar();
        time.setTimeInMillis(dataModel.sliceModel.getPendingAlarmTime(uuid));
        final RecurringEventBuilder alarm = new RecurringEventBuilder();
        alarm.setExternalUuid(uuid);
        alarm.enabled = true;
        alarm.setTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        alarm.vibrate = true;
        alarm.ringtone = DefaultRingtone.DEFAULT_URI;
        final Instant now = Instant.now();
        alarm.setCreatedTime(now);
        alarm.setLastUpdatedTime(now);
        return dataModel.createAlarm(alarm);
    }

    @Override
    protected final void onPostExecute(Alarm2 alarm) {
        final Uri sliceUri = DataModel.INSTANCE.sliceModel.getAlarmSliceUri(uuid);
        if (sliceUri != null) {
            getContext().getContentResolver().notifyChange(sliceUri, null);
        }
        pendingResult.finish();
    }
}
