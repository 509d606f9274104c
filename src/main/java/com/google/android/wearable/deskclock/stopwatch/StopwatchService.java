/*
 * Handles stopwatch command intents one at a time on IntentService's worker thread. Each action
 * changes the shared StopwatchState and shows or removes the ongoing notification; then the state
 * is committed and the complication provider is asked to refresh. The posted notification opens
 * the stopwatch activity on tap and carries a reset action that comes back to this service.
 */
package com.google.android.wearable.deskclock.stopwatch;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import unnamed.CwLog;
import unnamed.NotificationBuilder;
import androidx.core.app.NotificationManagerCompat;
import com.google.android.wearable.deskclock.stopwatch.StopwatchState;

public class StopwatchService extends IntentService {
    public StopwatchService() {
        super(StopwatchService.class.getSimpleName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        CwLog.i("CwStopwatch", "StopwatchService.onHandleIntent=" + intent);
        StopwatchState state = StopwatchState.from(this);
        String action = intent.getAction();

        // Start and stop post the notification, reset removes it, and show and hide change only
        // the notification.
        if ("com.google.android.deskclock.ACTION_START_STOPWATCH".equals(action)) {
            state.start();
            showNotification(state);
        } else if ("com.google.android.deskclock.ACTION_STOP_STOPWATCH".equals(action)) {
            state.stop();
            showNotification(state);
        } else if ("com.google.android.deskclock.ACTION_RESET_STOPWATCH".equals(action)) {
            state.reset();
            cancelNotification();
        } else if ("com.google.android.deskclock.ACTION_SHOW_STOPWATCH_CARD".equals(action)) {
            showNotification(state);
        } else if ("com.google.android.deskclock.ACTION_HIDE_STOPWATCH_CARD".equals(action)) {
            cancelNotification();
        } else {
            // An unknown or null action throws before the commit, so neither the state nor the
            // complication is updated.
            throw new IllegalStateException("Unrecognized action: " + action);
        }
        // Runs after every recognised action, including show and hide, which change no timing
        // fields.
        state.commit();
        // the stopwatch complication shows the new state
        unnamed.ComplicationUpdater.update(this, "com.google.android.deskclock.complications.StopwatchProviderService");
    }

    private void showNotification(StopwatchState state) {
        NotificationBuilder notificationBuilder = NotificationBuilder.from(this);

        notificationBuilder.channelId = "StopwatchNotification";
        notificationBuilder.smallIcon = 2131231002;
        notificationBuilder.title = getString(2131951890);
        notificationBuilder.countDown = false;
        // The running flag and elapsed time are taken as of this call; the notification is rebuilt
        // on each later start, stop or show action.
        notificationBuilder.running = state.running;
        notificationBuilder.elapsedMillis = state.getElapsed();
        // NEW_TASK is needed to start an activity from a service, and CLEAR_TASK clears any
        // existing task first, so a tap opens a fresh stopwatch screen.
        notificationBuilder.contentIntent = PendingIntent.getActivity(this, 0, new Intent()
                        .setComponent(new ComponentName(getPackageName(),
                                "com.google.android.deskclock.StopwatchActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK), PendingIntent.FLAG_UPDATE_CURRENT);
        // Tapping reset sends ACTION_RESET_STOPWATCH back here, which resets the state and cancels
        // this notification; FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and
        // refreshes its data.
        notificationBuilder.resetIntent = PendingIntent.getService(this, 0, new Intent(
                        "com.google.android.deskclock.ACTION_RESET_STOPWATCH", null,
                        this, StopwatchService.class), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManagerCompat.from(this).notify("StopwatchNotification", 1, notificationBuilder.build().getNotification());
    }

    private void cancelNotification() {
        // The tag and id match the notify call above, so this removes exactly that notification.
        NotificationManagerCompat.from(this).cancel("StopwatchNotification", 1);
    }
}
