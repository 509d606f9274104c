/*
 * Handles the snooze PendingIntent built by AlarmNotificationService. A single snooze schedules a
 * label-only alarm through AlarmUtil; any other snooze re-reads the alarm's data item by URI and
 * reschedules it as a snooze.
 */
package com.google.android.deskclock;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

/*
 * The AlarmSnoozeService is called after a user issues a snooze
 * intent. It schedules the alarm to sound again after the snooze delay.
 */
public class AlarmSnoozeService extends IntentService {

    public AlarmSnoozeService() {
        super(AlarmSnoozeService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean singleSnooze = intent.getBooleanExtra("single_snooze", false);
        if (singleSnooze) {
            AlarmUtil.setupAlarm(this, null, true, intent.getStringExtra("alarm_label"));
        } else {
            GoogleApiClient apiClient = new GoogleApiClient.Builder(this)
                    .addApi(Wearable.API)
                    .build();
            apiClient.blockingConnect();
            DataApi.DataItemResult itemResult =
                    Wearable.DataApi.getDataItem(apiClient, intent.getData())
                            .await(30, TimeUnit.SECONDS);
            // The client is disconnected before the result is checked, and the fetched item is
            // then passed on.
            apiClient.disconnect();
            if (itemResult.getStatus().isSuccess() && itemResult.getDataItem() != null) {
                AlarmUtil.setupAlarm(this, itemResult.getDataItem(), true);
            } else {
                Log.e("CwAlarm",
                        "AlarmSnoozeService.onHandleIntent: " +
                        "Failed to get Data Item; not snoozing");
            }
        }
        // Runs whether or not scheduling succeeded, so the activity is told that the snooze
        // finished even after a failed lookup.
        AlarmActivity.snoozeCompleted();

    }
}
