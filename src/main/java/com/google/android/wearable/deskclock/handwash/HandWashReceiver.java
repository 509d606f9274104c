/*
 * Handles the end of the handwash timer. For the show-hand-wash action it vibrates once for 200
 * ms, clears the stored target time and removes the countdown notification. Any other action is
 * ignored.
 */
package com.google.android.wearable.deskclock.handwash;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.VibrationEffect;
import android.os.Vibrator;

import unnamed.VibrationConfig;

/** Receives intent post the hand wash timer is complete and vibrates the wrist. */
public class HandWashReceiver extends BroadcastReceiver {

    Vibrator vibrator;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.google.android.deskclock.handwash.ACTION_SHOW_HAND_WASH")) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            final VibrationEffect effect =
                    VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE);
            vibrator.vibrate(effect, VibrationConfig.attributes);
            SharedPreferences prefs =
                    context.getSharedPreferences("HandWash", Context.MODE_PRIVATE);
            // With the key gone, HandWashTimerActivity reads a target of 0 and computes zero time
            // left, and the boot job finds nothing to cancel.
            prefs.edit().remove("pref_hand_wash_target_time").apply();
            NotificationManager notificationManager =
                    (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notifications are matched by tag and id together, so the reminder notification
            // posted under id 201 with a different tag stays.
            notificationManager.cancel("HandWashCountdownNotification", 201);
        }
    }
}
