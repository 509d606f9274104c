package com.google.android.deskclock;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.deskclock.utils.LogUtil;

import java.util.Date;

/**
 * TimerUtil is the API to request create/update/delete/query timers. TimerUtil abstracts out the
 * state of the timer in preferences, creates/updates/deletes the TimerNotificationService pending
 * intent and reacts to the user action accordingly.
 *
 * This file contains both methods related to state of timers in deskclock, and methods related to
 * displaying timers on watch face cards.
 */
public final class TimerUtil {

    private static final String TAG = "CwTimer";

    /**
     * A single id, so each showTimerCard call replaces the previous card and hideTimerCard removes
     * that same card.
     */
    private static final int TIMER_NOTIFICATION_ID = 1;

    private TimerUtil() { }

    public static void showTimer(long fireTime, String label) {
        showTimer(null, -1, fireTime, label);
    }

    public static void showTimer(String wearNodeId, int timerId, long fireTime, String label) {
        final Intent timerActivityIntent =
                new Intent("com.google.android.deskclock.ACTION_FIRE_TIMER")
                .putExtra("timer_fire_time", fireTime)
                .putExtra("wear_node_id", wearNodeId)
                .putExtra("timer_label", label)
                .putExtra("timer_id", timerId);

        AlarmsAndTimersUI.getInstance().updateUI(timerActivityIntent);
    }

    public static void dismissTimer(int id) {
        Intent dismissTimerIntent = new Intent("com.google.android.deskclock.ACTION_DISMISS_TIMER")
                .putExtra("timer_id", id);
        AlarmsAndTimersUI.getInstance().updateUI(dismissTimerIntent);
    }

    /**
     * Starts a new timer. It stores the timer state in the preferences and registers an
     * AlarmManager pending intent for the time the timer ends.
     *
     * @param c a context used for utility items such as getting SharedPreferences and getting
     *  AlarmManager.
     * @param label is the label with which the timer will ring, such as "Laundry" or "Eggs".
     * @param startTime start time stored for the timer.
     * @param duration is the timer duration that will be used to set the AlarmManager pending
     *  intent.
     * @param standalone is true to only show the timer card, and false to show the full screen
     *  timer activity.
     */
    public static void createTimer(Context c, @Nullable String label, long startTime,
            long duration, boolean standalone) {
        // The target is computed from the current wall-clock time, not from startTime, which is
        // only stored.
        final long targetTime = System.currentTimeMillis() + duration;

        LogUtil.i(TAG, "Create timer %d ms, targetTime %s", duration, new Date(targetTime));

        // store the timer state in the preferences
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // apply() writes to disk in the background, but the in-memory values change at once, so
        // the activity started below already reads the new state.
        prefs.edit()
                .putLong("pref_start_time", startTime)
                .putLong("pref_default_timer_length_ms", duration)
                .putLong("pref_timer_length_ms", duration)
                .putLong("pref_target_time", targetTime)
                .putLong("pref_prev_start_time", startTime)
                .putLong("pref_elapsed", 0)
                .putBoolean("pref_paused", false)
                .putString("pref_timer_label", label)
                .apply();

        // Registered after the preferences are written, with the same target time the activity
        // reads back.
        registerTimerToAlarmManager(c, targetTime);

        // Standalone timers get only the card; otherwise the full screen activity opens.
        if (standalone) {
            showTimerCard(c);
        } else {
            startTimerTickActivity(c);
        }
    }

    /** toggles timer state from paused to started, or vice versa */
    public static void toggleTimerState(Context context) {
        if (isTimerPaused(context)) {
            startTimer(context);
        } else {
            pauseTimer(context);
        }
    }

    /**
     * starts a paused timer given the original timer duration and the amount of time elapsed
     * prior to the timer entering pause state.
     */
    public static void startTimer(Context c) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);

        final long prevElapsed = pref.getLong("pref_elapsed", 0);
        final long duration = pref.getLong("pref_timer_length_ms", 0);

        // compute the new target time and put it back in the preference
        final long targetTime = System.currentTimeMillis() + duration - prevElapsed;
        final SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("pref_paused", false);
        // pauseTimer subtracts this value from SystemClock.elapsedRealtime(), so the two must come
        // from the same clock.
        editor.putLong("pref_prev_start_time", SystemClock.elapsedRealtime());
        editor.putLong("pref_target_time", targetTime);
        editor.apply();

        LogUtil.i(TAG, "Start timer, original duration %d ms", duration);
        registerTimerToAlarmManager(c, targetTime);
    }

    /** pause the timer after computing the elapsed time to preference */
    public static void pauseTimer(Context c) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);

        final long prevElapsed = pref.getLong("pref_elapsed", 0);
        final long prevStartTime = pref.getLong("pref_prev_start_time", 0);
        // For example, a run started at 1000000 on the elapsed-realtime clock and paused at
        // 1030000, with 20000 ms elapsed before, gives 50000 ms elapsed.
        final long elapsed = SystemClock.elapsedRealtime() + prevElapsed - prevStartTime;

        final SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("pref_paused", true);
        editor.putLong("pref_elapsed", elapsed);
        // Wall-clock pause time, passed to the card as the chronometer's paused-at value.
        editor.putLong("pref_pause_time", System.currentTimeMillis());
        editor.apply();

        LogUtil.i(TAG, "Pause timer, has elapsed for %d ms", elapsed);

        // cancel alarm manager
        dismissPendingTimer(c);
    }

    /**
     * resets the timer's elapsed time to 0 and leaves it paused, using the current timer
     * duration.
     */
    public static void resetTimer(Context c) {
        final long now = System.currentTimeMillis();
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        final long duration = pref.getLong("pref_timer_length_ms", 0);

        final SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("pref_paused", true);
        editor.putLong("pref_elapsed", 0);
        editor.putLong("pref_pause_time", now);
        // Target set as though the timer had just restarted. Paused timers ignore it, and
        // startTimer computes a new one on resume.
        editor.putLong("pref_target_time", now + duration);
        editor.apply();

        LogUtil.i(TAG, "Reset timer, duration %d ms.", duration);
        dismissPendingTimer(c);
    }

    /**
     * deletes a timer from preference and removes pending intent associated with the
     * TimerNotificationService.
     */
    public static void deleteTimer(Context c) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        // pref_default_timer_length_ms is not in this list, so the last chosen length remains
        // after a delete.
        prefs.edit()
                .remove("pref_start_time")
                .remove("pref_timer_length_ms")
                .remove("pref_target_time")
                .remove("pref_prev_start_time")
                .remove("pref_elapsed")
                .remove("pref_paused")
                .remove("pref_pause_time")
                .remove("pref_timer_label")
                .apply();

        dismissPendingTimer(c);
    }

    private static void dismissPendingTimer(Context c) {
        // FLAG_NO_CREATE returns null when no matching pending intent exists, so nothing is
        // created here just to be cancelled. It matches the one registered in
        // registerTimerToAlarmManager by action and request code.
        final PendingIntent showPi = getTimerOpPendingIntent(c,
                "com.google.android.deskclock.timer.ACTION_SHOW", PendingIntent.FLAG_NO_CREATE);
        if (showPi != null) {
            AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);

            // cancel both the pending intent and the alarm that uses it
            showPi.cancel();
            alarmManager.cancel(showPi);
            showPi.cancel();

            LogUtil.i(TAG, "Dismissed pending timer.");
        } else {
            LogUtil.i(TAG, "No pending timer to dismiss.");
        }
    }

    public static boolean isTimerPaused(Context c) {
        // A missing key reads as false, so when no timer exists the state reads as running.
        return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("pref_paused",
                false);
    }

    /**
     * Starts the TimerTickActivity.
     */
    public static void startTimerTickActivity(Context context) {
        // NEW_TASK together with CLEAR_TASK replaces any existing task, so only one instance of
        // the activity is left.
        final Intent tickIntent = new Intent(context, TimerTickActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(tickIntent);
    }

    /**
     * Relaunches the TimerTickActivity, which finishes itself if the timer has expired.
     */
    public static void stopTimerTickActivity(Context context) {
        final Intent tickIntent = new Intent(context, TimerTickActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(tickIntent);
    }

    /**
     * Shows a watch face card for the current timer started by the app.
     *
     * This card uses the chronometer feature provided by the platform to let
     * the system do the UI update work.
     */
    public static void showTimerCard(Context context) {
        final boolean paused = isTimerPaused(context);

        final long targetTime = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("pref_target_time", 0);

        showTimerCard(context, targetTime, paused);
    }

    /**
     * A paused card is not ongoing, so it can be swiped away, and swiping runs deletePi.
     */
    public static void showTimerCard(Context context, long targetTime, boolean paused) {
        LogUtil.i(TAG, "Show timer card, paused=%s, targetTime %s", paused,
                new Date(targetTime));

        // The three pending intents share request code 0 and the same component and differ only by
        // action, which keeps them distinct. FLAG_UPDATE_CURRENT reuses any existing one.
        final PendingIntent pausePi = getTimerOpPendingIntent(context,
                "com.google.android.deskclock.timer.ACTION_PAUSE",
                PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent resetPi = getTimerOpPendingIntent(context,
                "com.google.android.deskclock.timer.ACTION_RESTART",
                PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent deletePi = getTimerOpPendingIntent(context,
                "com.google.android.deskclock.timer.ACTION_DELETE",
                PendingIntent.FLAG_UPDATE_CURRENT);

        // pending intent to open the full screen UI
        final Intent shortcutIntent = new Intent(context, TimerTickActivity.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        final PendingIntent shortcutPi = PendingIntent.getActivity(context, 0,
                shortcutIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // a paused chronometer shows the time at which it was paused
        final Bundle extras = new Bundle();
        // A running card has no paused-at value and counts toward targetTime.
        if (paused) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            long pauseTimeMs = pref.getLong("pref_pause_time", 0);
            extras.putLong("com.google.android.wearable.chrono.PAUSED_AT", pauseTimeMs);
        }

        // With the chronometer on, the system counts toward the time given to setWhen, so nothing
        // here updates the card.
        final Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_app_timer)
                .setContentTitle("")
                .setUsesChronometer(true)
                .setWhen(targetTime)
                .setDeleteIntent(deletePi)
                .setOngoing(!paused)
                .addAction(paused ? R.drawable.ic_stopwatch_play : R.drawable.ic_stopwatch_pause,
                        null, pausePi)
                .addAction(R.drawable.ic_full_fullscreen,
                        context.getString(R.string.full_screen), shortcutPi)
                .addAction(R.drawable.ic_full_restart,
                        context.getString(R.string.restart), resetPi)
                .addAction(R.drawable.ic_full_cancel,
                        context.getString(R.string.timer_delete), deletePi)
                .setExtras(extras)
                .setVibrate(Constants.FORCE_TOP_PATTERN)
                .setLocalOnly(true)
                .extend(new NotificationCompat.WearableExtender()
                        .setContentAction(0)
                        .setBackground(BitmapFactory.decodeResource(context.getResources(),
                                paused ? R.drawable.bg_timer_paused : R.drawable.bg_timer_active)
                        )
                        .setHintHideIcon(true)
                )
                .build();

        final NotificationManagerCompat notificationManager = NotificationManagerCompat
                .from(context);
        notificationManager.notify(TIMER_NOTIFICATION_ID, notification);
    }

    public static void hideTimerCard(Context context) {
        LogUtil.i(TAG, "Hide timer card");
        NotificationManagerCompat.from(context).cancel(TIMER_NOTIFICATION_ID);
    }

    /**
     * Registers the timer pending intent to alarm manager, replacing any previous one.
     *
     * @param c a context used for getting AlarmManager
     * @param targetTime the new target time of the timer
     */
    private static void registerTimerToAlarmManager(Context c, long targetTime) {
        final PendingIntent pendingIntent = getTimerOpPendingIntent(
                c, "com.google.android.deskclock.timer.ACTION_SHOW",
                PendingIntent.FLAG_UPDATE_CURRENT);

        final AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP because targetTime comes from currentTimeMillis. The exact, allow-while-idle
        // form fires at that time even in idle mode.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetTime, pendingIntent);
    }

    private static PendingIntent getTimerOpPendingIntent(Context context, String action,
            int flag) {
        // The identity of the pending intent comes from the action, the null data and the
        // component, so calls with the same action return the same pending intent.
        final Intent intent = new Intent(action, null, context, TimerNotificationService.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getService(context, 0, intent, flag);
    }
}
