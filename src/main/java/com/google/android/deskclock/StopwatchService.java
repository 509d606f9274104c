/*
 * Processes stopwatch commands one intent at a time on the IntentService worker thread. Each
 * intent reloads the shared Stopwatch state through Stopwatch.from, may change it, then posts or
 * cancels a single notification card. The card's buttons send intents back here (start, stop,
 * reset on dismissal) or open StopwatchActivity (open, reset), so the card and the activity drive
 * the same state. Any other action, including a null action, throws.
 */
package com.google.android.deskclock;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.util.Log;

public class StopwatchService extends IntentService {
    /**
     * Action strings shared with StopwatchActivity and with the card's pending intents;
     * onHandleIntent dispatches on exact string matches.
     */
    public static final String START_STOPWATCH_ACTION = "com.google.android.deskclock.ACTION_START_STOPWATCH";
    public static final String STOP_STOPWATCH_ACTION = "com.google.android.deskclock.ACTION_STOP_STOPWATCH";
    public static final String RESET_STOPWATCH_ACTION = "com.google.android.deskclock.ACTION_RESET_STOPWATCH";
    public static final String SHOW_STOPWATCH_CARD_ACTION = "com.google.android.deskclock.ACTION_SHOW_STOPWATCH_CARD";
    public static final String HIDE_STOPWATCH_CARD_ACTION = "com.google.android.deskclock.ACTION_HIDE_STOPWATCH_CARD";

    /**
     * A fixed id, so every showCard replaces the same card and hideCard cancels it.
     */
    private static final int STOPWATCH_NOTIFICATION_ID = 2;

    public StopwatchService() {
        super(StopwatchService.class.getSimpleName());
    }

    @Override protected void onHandleIntent(Intent intent) {
        if (Log.isLoggable("CwStopwatch", Log.DEBUG)) {
            Log.d("CwStopwatch", "StopwatchService.onHandleIntent=" + intent);
        }

        Stopwatch sw = Stopwatch.from(this);

        String action = intent.getAction();
        if (START_STOPWATCH_ACTION.equals(action)) {
            sw.start();
            showCard(sw);
        } else if (STOP_STOPWATCH_ACTION.equals(action)) {
            sw.stop();
            showCard(sw);
        } else if (RESET_STOPWATCH_ACTION.equals(action)) {
            sw.reset();
            hideCard();
        } else if (SHOW_STOPWATCH_CARD_ACTION.equals(action)) {
            showCard(sw);
        } else if (HIDE_STOPWATCH_CARD_ACTION.equals(action)) {
            hideCard();
        } else {
            throw new IllegalStateException("Unrecognized action: " + action);
        }
    }

    /**
     * All five pending intents use request code 0 with FLAG_UPDATE_CURRENT. They stay distinct
     * because each differs from the others in action, target class, or service versus activity.
     */
    private void showCard(Stopwatch sw) {
        NotificationManagerCompat nm = NotificationManagerCompat.from(this);

        Intent startStopwatchIntent = new Intent(START_STOPWATCH_ACTION, null, this, StopwatchService.class);
        PendingIntent startStopwatchPendingIntent = PendingIntent.getService(this, 0, startStopwatchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent stopStopwatchIntent = new Intent(STOP_STOPWATCH_ACTION, null, this, StopwatchService.class);
        PendingIntent stopStopwatchPendingIntent = PendingIntent.getService(this, 0, stopStopwatchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent openStopwatchIntent = new Intent(this, StopwatchActivity.class);
        openStopwatchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent openStopwatchPendingIntent = PendingIntent.getActivity(this, 0, openStopwatchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent resetStopwatchIntent = new Intent(RESET_STOPWATCH_ACTION, null, this, StopwatchActivity.class);
        resetStopwatchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent resetStopwatchPendingIntent = PendingIntent.getActivity(this, 0, resetStopwatchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Dismissing the card resets the stopwatch through this service, while the card's reset
        // button goes through StopwatchActivity.
        Intent deleteIntent = new Intent(RESET_STOPWATCH_ACTION, null, this, StopwatchService.class);
        PendingIntent deletePendingIntent = PendingIntent.getService(this, 0, deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        long now = System.currentTimeMillis();
        long when;
        int contentActionIcon;
        PendingIntent contentActionPendingIntent;
        boolean ongoing;
        // The card's chronometer counts up from when. While running, the elapsedRealtime start is
        // shifted onto the wall clock: for example, now 1,000,000, elapsedRealtime 50,000 and
        // start 20,000 give when 970,000, i.e. 30 s ago. While paused, now minus when equals the
        // stopped duration.
        if (sw.isStarted()) {
            // Convert the boot-relative start time into wall-clock time.
            long swStart = sw.getStartTime();
            when = now - SystemClock.elapsedRealtime() + swStart;
            contentActionIcon = R.drawable.stopwatch_stop_action;
            contentActionPendingIntent = stopStopwatchPendingIntent;
            ongoing = true;
        } else {
            when = now - sw.getStoppedDuration();
            contentActionIcon = R.drawable.stopwatch_start_action;
            contentActionPendingIntent = startStopwatchPendingIntent;
            ongoing = false;
        }

        Bundle extras = new Bundle();
        // Only a paused card carries this extra. It is set to the same now used for when, so its
        // difference from when is the frozen duration.
        if (!sw.isStarted()) {
            extras.putLong("com.google.android.wearable.chrono.PAUSED_AT", now);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(2130837639)
                .setContentTitle("")
                .setUsesChronometer(true)
                .setWhen(when)
                .setDeleteIntent(deletePendingIntent)
                .setExtras(extras)
                .setPriority(Notification.PRIORITY_MAX)
                .setVibrate(Constants.FORCE_TOP_PATTERN)
                .setOngoing(ongoing)
                .addAction(contentActionIcon, null, contentActionPendingIntent)
                .addAction(R.drawable.stopwatch_card_phone_action_icon, getString(R.string.stopwatch_open_phone),
                        openStopwatchPendingIntent);
        // A reset button appears only when the stopwatch is not running, matching the activity,
        // which hides reset while running.
        if (!sw.isStarted()) {
            builder.addAction(R.drawable.stopwatch_card_reset_action_icon, getString(R.string.global_reset),
                    resetStopwatchPendingIntent);
        }

        Bitmap background = BitmapFactory.decodeResource(getResources(),
                sw.isStarted() ? R.drawable.stopwatch_card_running_bg : R.drawable.stopwatch_card_paused_bg);
        // Content action 0 is the first action added, the start/stop toggle. The background image
        // also shows whether the stopwatch is running or paused.
        Notification notification = builder.extend(new NotificationCompat.WearableExtender()
                        .setHintHideIcon(true)
                        .setContentAction(0)
                        .setBackground(background))
                .build();
        nm.notify(STOPWATCH_NOTIFICATION_ID, notification);
    }

    private void hideCard() {
        NotificationManagerCompat.from(this).cancel(STOPWATCH_NOTIFICATION_ID);
    }
}
