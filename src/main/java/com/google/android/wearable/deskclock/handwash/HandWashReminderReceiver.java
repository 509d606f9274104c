/*
 * Runs the handwash reminder on each broadcast; after an app update, it runs only when the
 * installed version code equals one fixed value. While charging, it records when postponing began
 * and sets an alarm with the scheduler's pending intent DeskclockUtils.postponeDelayMillis ahead,
 * giving up after 24 hours. When not charging, it clears that record, notes the vibration time and
 * posts the reminder notification. All state lives in ReminderScheduler's preferences, alarm
 * manager and pending intent.
 */
package com.google.android.wearable.deskclock.handwash;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import unnamed.DeskclockUtils;
import unnamed.ReminderScheduler;
import unnamed.TimeFormatConfig;
import unnamed.VibrateReminder;

/**
 * {@link HandWashReminderReceiver} triggers reminder notification.
 */
public class HandWashReminderReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action skips the version check and goes straight to the reminder logic.
        if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            try {
                final PackageInfo info =
                        context
                                .getPackageManager()
                                .getPackageInfo(context.getPackageName(), /* flags= */ 0);

                // Proceed with this broadcast only for the expected version code.
                if (info.versionCode != 54000322) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the broadcast is dropped.
                return;
            }
        }

        ReminderScheduler scheduler = ReminderScheduler.getInstance(context);
        if (scheduler.charging.isCharging()) {
            TimeFormatConfig timeFormatConfig = scheduler.timeFormatConfig;
            long now = System.currentTimeMillis();

            if (scheduler.prefs.contains("pref_hand_wash_postpone_reminder_time")) {
                long reminderStartTime = scheduler.prefs.getLong(
                    "pref_hand_wash_postpone_reminder_time", /* defValue= */ 0);

                // Cancel the reminder if it has vibrated repeatedly for 24 hours.
                if (now - reminderStartTime > TimeUnit.HOURS.toMillis(24)) {
                    // Example: with the start recorded at T, a broadcast at T plus 25 hours
                    // removes the record and sets no alarm. One at T plus 23 hours keeps the
                    // record and sets the next alarm.
                    scheduler.prefs.edit().remove("pref_hand_wash_postpone_reminder_time").apply();
                    return;
                }
            } else {
                // Record the reminder start time if it is not recorded yet.
                scheduler.prefs
                    .edit()
                    .putLong("pref_hand_wash_postpone_reminder_time", now)
                    .apply();
            }

            // Set a new alarm with the postpone delay.
            long postponeDelay = DeskclockUtils.postponeDelayMillis;
            long nextAlarm = now + postponeDelay;
            // RTC_WAKEUP uses wall-clock time, matching System.currentTimeMillis above, and wakes
            // the device. set() is inexact, so delivery may come later than nextAlarm.
            scheduler.alarmManager.set(AlarmManager.RTC_WAKEUP, nextAlarm, scheduler.pendingIntent);
        } else {
            // Clear the recorded reminder start time when paused.
            scheduler.prefs.edit().remove("pref_hand_wash_postpone_reminder_time").apply();

            VibrateReminder vibrateReminder = scheduler.vibrateReminder;
            TimeFormatConfig timeFormatConfig = scheduler.timeFormatConfig;
            vibrateReminder.setLastVibration(System.currentTimeMillis());
            // A later reminder posted with the same tag and id replaces this one instead of
            // stacking.
            scheduler.notificationManager.notify(
                    "HandWashReminderVibrateNotification",
                    201,
                    scheduler.vibrateReminder.createNotification());
        }
    }
}
