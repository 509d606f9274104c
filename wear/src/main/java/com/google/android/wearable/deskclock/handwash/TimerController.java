/*
 * Keeps the target in elapsedRealtime, the clock that TimerHandler's alarm and TimerStateMachine
 * both use, so the stored target, the armed end and the reported state agree.
 */
package com.google.android.wearable.deskclock.handwash;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.wearable.deskclock.R;

import unnamed.DeskclockUtils;

/**
 * Starts a 20-second hand wash: stores its target time, arms its end, shows its countdown card
 * (tag HandWashCountdownNotification, id 201, which the end and a cancel remove) and opens its
 * screen.
 */
public final class TimerController {
    public static final long WASH_MILLIS = 20_000L;

    private final Context context;
    private final TimerHandler handler;

    public TimerController(Context context, TimerHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void start() {
        // With elapsedRealtime at 1,000,000 the target is 1,020,000, and TimerStateMachine reports
        // RUNNING until then.
        long target = SystemClock.elapsedRealtime() + WASH_MILLIS;
        context.getSharedPreferences("HandWash", Context.MODE_PRIVATE).edit()
                .putLong("pref_hand_wash_target_time", target).apply();
        handler.schedule(target);
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // The channel is created only when missing, because a card posted to a channel that does
        // not exist is not shown.
        if (nm.getNotificationChannel("HandWashNotification") == null) DeskclockUtils.initNotificationChannels(context);
        Intent screen = new Intent(context, HandWashTimerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chronometer counts down to a wall-clock time, so setWhen uses currentTimeMillis
        // while the alarm uses elapsedRealtime; both land 20 seconds ahead.
        Notification card = new Notification.Builder(context, "HandWashNotification")
                .setSmallIcon(R.drawable.ic_hand_wash)
                .setContentTitle(context.getString(R.string.hand_wash_title))
                .setOngoing(true)
                .setUsesChronometer(true)
                .setChronometerCountDown(true)
                .setWhen(System.currentTimeMillis() + WASH_MILLIS)
                .setContentIntent(PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE))
                .build();
        // A later start with the same tag and id replaces this card.
        nm.notify("HandWashCountdownNotification", 201, card);
        // NEW_TASK lets a non-activity context start the screen.
        context.startActivity(screen);
    }
}
