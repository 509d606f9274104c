package unnamed;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationManager;
import android.support.wearable.complications.ComplicationProviderService;
import android.support.wearable.complications.ComplicationText;
import android.text.format.DateFormat;

import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity;
import com.google.android.wearable.deskclock.complications.UpdateRequesterJobService;

/**
 * The next-alarm complication (short and long text): the time and day of the watch's next alarm
 * (the earliest instance in the alarm store still to come), or that there is none; a tap opens the
 * alarm list. Once that alarm's time has passed, the update job asks the host to update again.
 */
public abstract class NextAlarmProviderBase extends ComplicationProviderService {
    private static final String TAG = "NextAlarmProvider";

    @Override
    public void onComplicationUpdate(int complicationId, int type, ComplicationManager manager) {
        if (type != ComplicationData.TYPE_SHORT_TEXT && type != ComplicationData.TYPE_LONG_TEXT) {
            ComplicationProviders.send(TAG, manager, complicationId, ComplicationProviders.noData());
            return;
        }
        // the store is written through to its preferences: a fresh load reads the current alarms
        AlarmStore store = new AlarmStore(this);
        store.load();
        AlarmInstance next = store.getNextAlarm();
        long now = System.currentTimeMillis();
        ComplicationData.Builder builder = new ComplicationData.Builder(type)
                .setIcon(Icon.createWithResource(this, R.drawable.ic_notification_alarm))
                .setTapAction(ComplicationProviders.tapAction(this, new Intent(this, ShowAlarmsActivity.class), 0));
        if (next == null || next.fireTimeMillis <= now) {
            ComplicationText none = ComplicationText.plainText(getString(R.string.next_alarm_none));
            builder = type == ComplicationData.TYPE_SHORT_TEXT ? builder.setShortText(none) : builder.setLongText(none);
        } else {
            String time = next.getFireTimeLabel(this);
            String day = DateFormat.format("EEE", next.fireTimeMillis).toString();
            builder = type == ComplicationData.TYPE_SHORT_TEXT
                    ? builder.setShortText(ComplicationText.plainText(time)).setShortTitle(ComplicationText.plainText(day))
                    : builder.setLongText(ComplicationText.plainText(getString(R.string.next_alarm_long, time, day)));
            UpdateRequesterJobService.schedule(this, UpdateRequesterJobService.ALARM_JOB_ID, next.fireTimeMillis - now);
        }
        ComplicationProviders.send(TAG, manager, complicationId, builder.build());
    }
}
