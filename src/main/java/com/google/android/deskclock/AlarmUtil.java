/*
 * Schedules, cancels and stores alarms, each kept as a Wearable data item at a path built from its
 * hour and minute. setupAlarm turns an item, or a bare label for a one-off snooze, into an exact
 * wake-up AlarmManager alarm. Its PendingIntent starts AlarmNotificationService with the item's
 * URI, and cancelAlarm finds that PendingIntent again by rebuilding the same intent.
 * createAlarmDataItem writes new items; the remaining helpers build URIs, format times and total
 * animation lengths.
 */
package com.google.android.deskclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class AlarmUtil {

    /**
     * Regular, non-snooze scheduling with no custom label.
     */
    public static void setupAlarm(Context context, DataItem dataItem) {
        setupAlarm(context, dataItem, false);
    }

    public static void setupAlarm(Context context, DataItem dataItem, boolean snooze) {
        setupAlarm(context, dataItem, snooze, null);
    }

    public static void setupAlarm(Context context, DataItem dataItem, boolean snooze,
            String customLabel) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code is always 0, so the intent's data URI is what separates one alarm's
        // PendingIntent from another's. Rescheduling the same item replaces its earlier alarm.
        Intent intent = newIntentForAlarmManager(context,
                dataItem != null ? dataItem.getUri() : null);
        // Starts at 200 ms so the alarm fires that long after the computed time; for example, a
        // snooze set at 10:00:00.000 fires at 10:09:00.200.
        long snoozeTime = 200;
        long nextAlarmTimestamp;
        if (dataItem != null) {
            Alarm a = Alarm.fromDataItem(dataItem);
            if (a == null) {
                Log.e("CwAlarm", "AlarmUtil.setupAlarm Failed: Unable to retrieve alarm from Data Item.");
                return;
            }

            if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
                Log.d("CwAlarm", String.format("AlarmUtil.setupAlarm[repeating]=%s,%s", a, snooze));
            }
            if (snooze) {
                // Snooze for 9'.
                nextAlarmTimestamp = System.currentTimeMillis() + 9 * 60 * 1000;
                snoozeTime += nextAlarmTimestamp;
            } else {
                snoozeTime += calculateNextInstance(a.hour, a.minute, a.repeatingDays);
            }

            // Only real schedules record the hour and minute in the "alarms" preferences, clamped
            // to 23 and 59; snoozes leave the stored time alone.
            if (!snooze) {
                SharedPreferences.Editor editor;
                editor = context.getSharedPreferences("alarms", context.MODE_MULTI_PROCESS).edit();
                editor.putInt("hour", Math.min(a.hour, 23));
                editor.putInt("minute", Math.min(a.minute, 59));
                editor.apply();
            }
        } else {
            // With no data item the alarm is a one-off snooze with no URI. Every such snooze
            // therefore shares one PendingIntent, a new snooze replaces the last one, and
            // FLAG_UPDATE_CURRENT refreshes its label extra.
            nextAlarmTimestamp = System.currentTimeMillis() + 9 * 60 * 1000;
            snoozeTime += nextAlarmTimestamp;
            intent.putExtra("alarm_label", customLabel);
            intent.putExtra("single_snooze", true);
        }


        // Setup the alarm to sound a bit after the time we've been given.
        am.setExact(AlarmManager.RTC_WAKEUP, snoozeTime,
                PendingIntent.getService(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));

        if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
            Log.d("CwAlarm", "Alarm set for: " + new Date(snoozeTime));
        }
    }

    /**
     * Rebuilds the intent that setupAlarm used. FLAG_NO_CREATE returns the existing matching
     * PendingIntent or null, so nothing is created just to cancel it.
     */
    public static void cancelAlarm(Context context, Uri dataItemUri) {
        if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
            Log.d("CwAlarm", "AlarmUtil.cancelAlarm=" + dataItemUri);
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = newIntentForAlarmManager(context, dataItemUri);
        PendingIntent op = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_NO_CREATE);

        if (op != null) {
            am.cancel(op);
            if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
                Log.d("CwAlarm", "AlarmUtil:Alarm cancelled");
            }
        } else if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
            Log.d("CwAlarm", "AlarmUtil:no operation: skipping alarm");
        }
    }

    private static Intent newIntentForAlarmManager(Context context, Uri dataItemUri) {
        Intent i = new Intent(context, AlarmNotificationService.class);
        if (dataItemUri != null) {
            i.setData(dataItemUri);
        }
        return i;
    }

    /**
     * Takes today at hour:minute:00 and moves to tomorrow if that moment has passed; for example,
     * 07:00 checked at 07:00:30 lands tomorrow. For repeating days it then adds the distance to
     * the next set day, counting from tomorrow or from today.
     */
    private static long calculateNextInstance(int hour, int minute, DaysOfWeek repeatingDays) {
        final Time now = new Time();
        now.setToNow();

        final Time alarm = new Time();
        alarm.setToNow();
        alarm.second = 0;
        alarm.hour = hour;
        alarm.minute = minute;
        if (now.after(alarm)) {
            alarm.monthDay++;
            if (repeatingDays.isRepeating()) {
                Calendar today = Calendar.getInstance();
                // Calendar days run from 1 to 7, so % 7 + 1 gives the next day and wraps 7 round
                // to 1.
                int solDay2CalDay = today.get(Calendar.DAY_OF_WEEK) % 7 + 1; // Tomorrow's day of week.
                alarm.monthDay += repeatingDays.calculateDaysToNextSetDay(solDay2CalDay);
            }
        } else {
            if (repeatingDays.isRepeating()) {
                Calendar today = Calendar.getInstance();
                alarm.monthDay += repeatingDays.calculateDaysToNextSetDay(today.get(Calendar.DAY_OF_WEEK));
            }
        }

        // normalize rolls an overflowing monthDay into the next month, so the 31st plus one
        // becomes the 1st, and returns epoch milliseconds.
        return alarm.normalize(true);
    }

    /*
     * Attempt to create a new alarm. Return values: 0: success, 1: error, 2:
     * alarm was already present (duplicate)
     */
    public static int createAlarmDataItem(GoogleApiClient apiClient, Context context, int newHour,
            int newMinute, String label, DaysOfWeek repeatingDays) {

        // Stored items with the same hour and minute only decide the return code; the new item is
        // written either way. Because the path comes from hour and minute, the write replaces a
        // duplicate's contents.
        boolean alreadySet = false;

        if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
            Log.d("CwAlarm", "createAlarm:hour=" + newHour + ";min=" + newMinute);
        }

        DataItemBuffer buffer = Wearable.DataApi.getDataItems(apiClient)
                .await(30, TimeUnit.SECONDS);

        // The finally block releases the buffer on every path, including early returns and
        // exceptions.
        try {
            Iterator<DataItem> iterator = buffer.iterator();
            while (iterator.hasNext()) {
                DataItem item = iterator.next();
                DataMapItem dataMapItem = DataMapItem.fromDataItem(item.freeze());
                int hour = dataMapItem.getDataMap().getInt("alarm_hour");
                int minute = dataMapItem.getDataMap().getInt("alarm_minute");

                if (hour == newHour && minute == newMinute) {
                    Log.i("CwAlarm", String.format("Update duplicated alarm: %s",
                            formatAlarm(context, hour, minute)));
                    alreadySet = true;
                    break;
                }
            }

            DataApi.DataItemResult itemResult;
            PutDataMapRequest req = newDataItemFromAlarm(newHour, newMinute, label, repeatingDays);

            itemResult = Wearable.DataApi.putDataItem(apiClient, req.asPutDataRequest())
                    .await(30, TimeUnit.SECONDS);

            int rc = 0;
            if (!itemResult.getStatus().isSuccess()) {
                rc = 1;
                Log.e("CwAlarm", String.format("AlarmUtil:Fail to set alarm data: alarm=%d,%d", newHour,
                        newMinute));
            } else {
                rc = alreadySet ? 2 : 0;
            }

            return rc;
        } finally {
            buffer.release();
        }
    }

    private static PutDataMapRequest newDataItemFromAlarm(int newHour, int newMinute, String label,
            DaysOfWeek repeatingDays) {
        // This gives one item per minute of the day; 7:05 becomes the path /cw_alarm/07_05. The
        // label and the day bits are stored next to the hour and minute.
        String alarmPath = String.format("/cw_alarm/%02d_%02d", newHour, newMinute);
        PutDataMapRequest req = PutDataMapRequest.create(alarmPath);

        DataMap config = req.getDataMap();
        config.putInt("alarm_hour", newHour);
        config.putInt("alarm_minute", newMinute);
        config.putString("alarm_label", label);
        config.putInt("days_of_week", repeatingDays.getBitSet());

        return req;
    }

    /**
     * Builds the same path as newDataItemFromAlarm, so the URI addresses the item stored for that
     * time.
     */
    public static Uri getUriFromAlarm(int hour, int minute) {
        String alarmPath = String.format("/cw_alarm/%02d_%02d", hour, minute);
        PutDataMapRequest req = PutDataMapRequest.create(alarmPath);

        return req.getUri();
    }

    /**
     * Today's date only carries the time, which is formatted with the context's 12- or 24-hour
     * setting.
     */
    public static String formatAlarm(Context context, int hour, int minute) {
        Time now = new Time();
        now.setToNow();
        now.hour = hour;
        now.minute = minute;
        now.second = 0;
        return DateFormat.getTimeFormat(context).format(new Date(now.normalize(true)));
    }

    /**
     * Adds up each frame's duration; an animation with no frames gives 0.
     */
    public static long getAnimationDuration(AnimationDrawable animation) {
        long duration = 0;
        int n = animation.getNumberOfFrames();
        for (int i = 0; i < n; i++) {
            duration += animation.getDuration(i);
        }

        return duration;
    }
}
