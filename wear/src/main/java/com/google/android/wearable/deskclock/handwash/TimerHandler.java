package com.google.android.wearable.deskclock.handwash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The hand-wash timer's end: an exact elapsed-realtime alarm to HandWashReceiver, which vibrates
 * and clears the timer (the boot job cancels the same PendingIntent).
 */
public final class TimerHandler {
    private final Context context;

    public TimerHandler(Context context) {
        this.context = context;
    }

    PendingIntent endIntent() {
        return PendingIntent.getBroadcast(context, 0,
                new Intent("com.google.android.deskclock.handwash.ACTION_SHOW_HAND_WASH", null, context, HandWashReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void schedule(long targetElapsed) {
        context.getSystemService(AlarmManager.class)
                .setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, targetElapsed, endIntent());
    }
}
