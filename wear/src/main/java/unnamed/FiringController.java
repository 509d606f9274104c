package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * What is firing now (timers and alarms) and the one place that starts and ends it: a firing timer
 * opens FiringTimerActivity and keeps FiringService in the foreground (with its notification,
 * ringtone and vibration), dismissing ends them. FiringService is told the counts through its
 * {@code _firing_service_foreground} action and stops on {@code _firing_service_background}.
 * Shared by the timers and the alarms: the alarm side sets {@link #alarmDismisser} to put its
 * firing instance into the dismissed state.
 */
public final class FiringController {
    static final String FIRING_SERVICE = "com.google.android.wearable.deskclock.firing.FiringService";
    static final String FIRING_TIMER_ACTIVITY = "com.google.android.wearable.deskclock.firing.FiringTimerActivity";

    private final Context context;
    private final TimerStore timerStore;
    private final List<FiringTimer> firingTimers = new ArrayList<>();
    private int firingAlarms;
    private String alarmFireTime;
    private String alarmLabel;

    /** The number of firing timers, observed by the firing screen (it leaves at 0). */
    public final MutableState<Integer> timerCount = new MutableState<>(0);

    /** Puts the firing alarm into its dismissed state (set by the alarm side). */
    public Runnable alarmDismisser;

    public FiringController(Context context, TimerStore timerStore) {
        this.context = context;
        this.timerStore = timerStore;
    }

    public synchronized boolean isTimerFiring() {
        return !firingTimers.isEmpty();
    }

    public synchronized List<FiringTimer> getFiringTimers() {
        return new ArrayList<>(firingTimers);
    }

    /** A timer ran out: it joins the firing ones, the firing screen opens and the service rings. */
    public void fireTimer(int timerId, long fireTime, String label) {
        synchronized (this) {
            firingTimers.add(new FiringTimer(timerId, fireTime, label));
        }
        CwLog.info("CwFiringUi", "Timer firing: id %d, label %s", timerId, label);
        showFiringTimers();
        updateService();
        timerCount.setValue(firingTimers.size());
    }

    /** Opens the firing screen again (on top) while timers fire. */
    public void showFiringTimers() {
        if (!isTimerFiring()) {
            return;
        }
        context.startActivity(new Intent()
                .setComponent(new ComponentName(context.getPackageName(), FIRING_TIMER_ACTIVITY))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** An alarm fires: counted, so that the service keeps the alarm's notification in front. */
    public synchronized void fireAlarm(String fireTime, String label) {
        firingAlarms++;
        alarmFireTime = fireTime;
        alarmLabel = label;
        updateService();
    }

    /**
     * The user dismissed the firing timers: the phone is told of each of its timers (through
     * TimerManagerService, which then dismisses here too), and the watch's own ends now.
     */
    public void dismissTimer() {
        for (FiringTimer timer : getFiringTimers()) {
            if (timer.timerId != -1) {
                context.startService(new Intent("com.google.android.deskclock.send_message")
                        .setComponent(new ComponentName(context.getPackageName(),
                                "com.google.android.wearable.deskclock.timer.TimerManagerService"))
                        .putExtra("alarm_message_path", "/dismiss_timer")
                        .putExtra("timer_id", timer.timerId));
            }
        }
        dismissLocalTimers();
    }

    /** Ends the firing timers here: the timer is removed and the service stops ringing for it. */
    public void dismissLocalTimers() {
        timerStore.delete();
        stopTimers();
    }

    /** Stops the firing of the timers (the screen closes, the service rings no more) without touching the store. */
    public void stopTimers() {
        synchronized (this) {
            if (firingTimers.isEmpty()) {
                return;
            }
            firingTimers.clear();
        }
        CwLog.info("CwFiringUi", "Timers dismissed");
        updateService();
        timerCount.setValue(0);
    }

    public void dismissAlarm() {
        Runnable dismisser;
        synchronized (this) {
            if (firingAlarms == 0) {
                return;
            }
            firingAlarms = 0;
            dismisser = alarmDismisser;
        }
        if (dismisser != null) {
            dismisser.run();
        }
        updateService();
    }

    /** The stem button or leaving the firing screen: the timers when they fire, else the alarm. */
    public void dismissFiring() {
        if (isTimerFiring()) {
            dismissTimer();
        } else {
            dismissAlarm();
        }
    }

    /** Tells FiringService what fires now, or to stop when nothing does. */
    private void updateService() {
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), FIRING_SERVICE));
        synchronized (this) {
            if (firingTimers.isEmpty() && firingAlarms == 0) {
                context.startService(intent.setAction("com.google.android.deskclock_firing_service_background"));
                return;
            }
            intent.setAction("com.google.android.deskclock_firing_service_foreground")
                    .putExtra("should_play_ringtone", true)
                    .putExtra("should_vibrate_device", true)
                    .putExtra("firing_timers_count", firingTimers.size())
                    .putExtra("firing_alarms_count", firingAlarms)
                    .putExtra("firing_alarm_fire_time", alarmFireTime)
                    .putExtra("firing_alarm_label", alarmLabel);
            if (!firingTimers.isEmpty()) {
                FiringTimer last = firingTimers.get(firingTimers.size() - 1);
                intent.putExtra("firing_timer_label", last.label).putExtra("firing_timer_fire_time", last.fireTime);
            }
        }
        context.startForegroundService(intent);
    }
}
