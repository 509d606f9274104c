/*
 * Runs when a scheduled alarm fires and launches the alarm activity. An intent with a data URI
 * names a stored alarm: its data item is fetched, and a repeating alarm is rescheduled for its
 * next instance while a one-shot alarm's item is deleted. An intent with the single_snooze extra
 * is a snooze that has no data item and carries only its label. In both cases the activity
 * receives the label and a PendingIntent to AlarmSnoozeService.
 */
package com.google.android.deskclock;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

public class AlarmNotificationService extends WakefulIntentService {
    public AlarmNotificationService() {
        super(AlarmNotificationService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
            Log.d("CwAlarm", "AlarmNotificationService.onHandleIntent=" + intent);
        }

        Alarm alarm = null;
        String label = null;
        boolean singleAlarm = false;
        // The blocking connect and the 30-second wait must stay on the service's worker thread. A
        // failed or empty fetch disconnects and returns without launching anything.
        if (intent.getData() != null) {
            GoogleApiClient apiClient = new GoogleApiClient.Builder(this)
                    .addApi(Wearable.API)
                    .build();
            apiClient.blockingConnect();
            DataApi.DataItemResult itemResult =
                    Wearable.DataApi.getDataItem(apiClient, intent.getData())
                            .await(30, TimeUnit.SECONDS);
            if (!itemResult.getStatus().isSuccess() || itemResult.getDataItem() == null) {
                Log.e("CwAlarm", "Fail to get data item:" + intent.getData());
                apiClient.disconnect();
                releaseWakeLock();
                return;
            }
            alarm = Alarm.fromDataItem(itemResult.getDataItem());
            label = alarm.label;
            if (alarm.repeatingDays.isRepeating()) {
                AlarmUtil.setupAlarm(this, itemResult.getDataItem());
            } else {
                // The item is deleted here, so a later snooze could not re-read it; the snooze
                // intent is therefore flagged single_snooze and relies on the label alone.
                singleAlarm = true;
                // Delete the non-repeating alarm
                Wearable.DataApi.deleteDataItems(apiClient, intent.getData())
                        .await(30, TimeUnit.SECONDS);
            }
            apiClient.disconnect();
        } else if (intent.hasExtra("single_snooze")) {
            if (intent.getExtras().containsKey("alarm_label")) {
                label = intent.getStringExtra("alarm_label");
            }
        } else {
            Log.e("CwAlarm", "Invalid alarm entry");
            releaseWakeLock();
            return;
        }
        // Launch the alarm.
        Intent ni = new Intent(this, AlarmActivity.class);
        ni.putExtra("alarm_label", label);
        ni.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        Intent snooze = new Intent(this, AlarmSnoozeService.class);
        // An incoming single_snooze extra takes precedence; otherwise the flag is true only for a
        // one-shot alarm.
        snooze.putExtra("single_snooze", intent
                .getBooleanExtra("single_snooze", singleAlarm));
        snooze.putExtra("alarm_label", label);
        snooze.setData(intent.getData());

        PendingIntent snoozeOp = PendingIntent.getService(this, 0, snooze,
                PendingIntent.FLAG_UPDATE_CURRENT);
        ni.putExtra("com.google.android.deskclock.SNOOZE_OP", snoozeOp);
        // Release the wake lock before the alarm activity is started.
        releaseWakeLock();
        startWakefulActivity(this, ni);
    }
}
