package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.google.android.wearable.deskclock.common.PendingIntents;
import com.google.android.wearable.deskclock.timer.TimerReceiver;

import java.util.Optional;

import javax.inject.Provider;

/**
 * The watch's single timer, kept in preferences under the keys the older app's TimerUtil used
 * (pref_start_time, pref_timer_length_ms, pref_target_time, pref_prev_start_time, pref_elapsed,
 * pref_paused, pref_pause_time, pref_timer_label) plus pref_has_active_timer and pref_timer_state,
 * which the boot copy in TimerContinuityService and the assistant's /TimerData read.
 * {@link #bootPreferences} are the app's default preferences (readable once the user unlocked);
 * {@link #preferences} is their copy in device-protected storage, which the timer job reads at a
 * locked boot. Every change is written to both. A running timer has an exact alarm that sends
 * {@code timer.ACTION_SHOW} to {@link TimerReceiver} at its fire time.
 */
public final class TimerStore {
    public static final String ACTION_SHOW = "com.google.android.deskclock.timer.ACTION_SHOW";
    public static final String ACTION_EXPIRE_PAUSED_TIMER = "com.google.android.deskclock.timer.EXPIRE_PAUSED_TIMER";

    /**
     * A paused timer is dropped this long after it was paused (a value chosen here: the code names
     * the expiry of paused timers but not its delay).
     */
    public static final long PAUSED_TIMER_LIFETIME_MILLIS = 60 * 60 * 1000L;

    private final Context context;
    public final Provider<SharedPreferences> preferences;
    public final Provider<SharedPreferences> bootPreferences;
    /** Each change of the timer (the screens that show it reload). */
    public final ResultHolder changes = new ResultHolder(null, null);

    public TimerStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Context deviceContext = this.context.createDeviceProtectedStorageContext();
        this.preferences = () -> PreferenceManager.getDefaultSharedPreferences(deviceContext);
        this.bootPreferences = () -> PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /** The active timer that the given preferences hold, if any. */
    public Optional<TimerSnapshot> loadActiveTimer(SharedPreferences prefs) {
        if (!prefs.getBoolean("pref_has_active_timer", false)) {
            return Optional.empty();
        }
        return Optional.of(new TimerSnapshot(
                prefs.getInt("pref_timer_state", TimerSnapshot.STATE_NONE),
                prefs.getString("pref_timer_label", null),
                prefs.getLong("pref_timer_length_ms", 0L),
                prefs.getLong("pref_elapsed", 0L),
                prefs.getLong("pref_pause_time", 0L),
                prefs.getLong("pref_target_time", 0L)));
    }

    public Optional<TimerSnapshot> getActiveTimer() {
        return loadActiveTimer(bootPreferences.get());
    }

    public boolean isPaused() {
        return bootPreferences.get().getBoolean("pref_paused", false);
    }

    /** The length last chosen (kept after a delete), 0 before the first timer. */
    public long getDefaultLength() {
        return bootPreferences.get().getLong("pref_default_timer_length_ms", 0L);
    }

    /** Starts a new timer of the given length, replacing any other, and sets its alarm. */
    public synchronized TimerSnapshot startTimer(long lengthMillis, String label) {
        long now = System.currentTimeMillis();
        long targetTime = now + lengthMillis;
        CwLog.info("CwTimer", "Create timer %d ms, targetTime %d", lengthMillis, targetTime);
        for (SharedPreferences prefs : both()) {
            prefs.edit()
                    .putLong("pref_start_time", now)
                    .putLong("pref_default_timer_length_ms", lengthMillis)
                    .putLong("pref_timer_length_ms", lengthMillis)
                    .putLong("pref_target_time", targetTime)
                    .putLong("pref_prev_start_time", SystemClock.elapsedRealtime())
                    .putLong("pref_elapsed", 0L)
                    .putBoolean("pref_paused", false)
                    .remove("pref_pause_time")
                    .putString("pref_timer_label", label)
                    .putBoolean("pref_has_active_timer", true)
                    .putInt("pref_timer_state", TimerSnapshot.STATE_RUNNING)
                    .commit();
        }
        TimerSnapshot snapshot = getActiveTimer().get();
        schedule(snapshot);
        return snapshot;
    }

    /** Pauses a running timer: the time run is added up and its alarm is replaced by the expiry one. */
    public synchronized void pause() {
        SharedPreferences current = bootPreferences.get();
        if (current.getBoolean("pref_paused", false) || !current.getBoolean("pref_has_active_timer", false)) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() + current.getLong("pref_elapsed", 0L)
                - current.getLong("pref_prev_start_time", 0L);
        long now = System.currentTimeMillis();
        for (SharedPreferences prefs : both()) {
            prefs.edit()
                    .putBoolean("pref_paused", true)
                    .putLong("pref_elapsed", elapsed)
                    .putLong("pref_pause_time", now)
                    .putInt("pref_timer_state", TimerSnapshot.STATE_PAUSED)
                    .commit();
        }
        CwLog.info("CwTimer", "Pause timer, has elapsed for %d ms", elapsed);
        schedule(getActiveTimer().get());
    }

    /** Runs a paused timer on: its new fire time is now plus its length less the time already run. */
    public synchronized void resume() {
        SharedPreferences current = bootPreferences.get();
        if (!current.getBoolean("pref_paused", false)) {
            return;
        }
        long targetTime = System.currentTimeMillis() + current.getLong("pref_timer_length_ms", 0L)
                - current.getLong("pref_elapsed", 0L);
        for (SharedPreferences prefs : both()) {
            prefs.edit()
                    .putBoolean("pref_paused", false)
                    .putLong("pref_prev_start_time", SystemClock.elapsedRealtime())
                    .putLong("pref_target_time", targetTime)
                    .putInt("pref_timer_state", TimerSnapshot.STATE_RUNNING)
                    .commit();
        }
        CwLog.info("CwTimer", "Resume timer, target %d", targetTime);
        schedule(getActiveTimer().get());
    }

    /** Sets the time run back to 0 and leaves the timer paused at its full length. */
    public synchronized void reset() {
        SharedPreferences current = bootPreferences.get();
        if (!current.getBoolean("pref_has_active_timer", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        long length = current.getLong("pref_timer_length_ms", 0L);
        for (SharedPreferences prefs : both()) {
            prefs.edit()
                    .putBoolean("pref_paused", true)
                    .putLong("pref_elapsed", 0L)
                    .putLong("pref_pause_time", now)
                    .putLong("pref_target_time", now + length)
                    .putInt("pref_timer_state", TimerSnapshot.STATE_PAUSED)
                    .commit();
        }
        CwLog.info("CwTimer", "Reset timer, duration %d ms.", length);
        schedule(getActiveTimer().get());
    }

    /** The timer's fire time came: it stays active as firing until it is dismissed. */
    public synchronized void markFiring() {
        if (!bootPreferences.get().getBoolean("pref_has_active_timer", false)) {
            return;
        }
        for (SharedPreferences prefs : both()) {
            prefs.edit().putInt("pref_timer_state", TimerSnapshot.STATE_FIRING).commit();
        }
        cancelAlarm();
        changed();
    }

    /** Removes the timer and its alarm; the last chosen length stays. */
    public synchronized void delete() {
        for (SharedPreferences prefs : both()) {
            prefs.edit()
                    .remove("pref_start_time")
                    .remove("pref_timer_length_ms")
                    .remove("pref_target_time")
                    .remove("pref_prev_start_time")
                    .remove("pref_elapsed")
                    .remove("pref_paused")
                    .remove("pref_pause_time")
                    .remove("pref_timer_label")
                    .remove("pref_has_active_timer")
                    .remove("pref_timer_state")
                    .commit();
        }
        cancelAlarm();
        changed();
        CwLog.info("CwTimer", "Deleted timer");
    }

    /** The expiry alarm of a paused timer came: a timer still paused is removed. */
    public synchronized void expirePausedTimer() {
        Optional<TimerSnapshot> active = loadActiveTimer(preferences.get());
        if (!active.isPresent()) {
            active = getActiveTimer();
        }
        if (active.isPresent() && active.get().state == TimerSnapshot.STATE_PAUSED) {
            delete();
        }
    }

    /** The wall-clock time of the snapshot's alarm: the fire time, or a paused timer's expiry. */
    public static long alarmTime(TimerSnapshot snapshot) {
        return snapshot.state == TimerSnapshot.STATE_PAUSED
                ? snapshot.pauseTimeMillis + PAUSED_TIMER_LIFETIME_MILLIS
                : snapshot.fireTime.toEpochMilli();
    }

    /** Sets the snapshot's exact alarm to {@link TimerReceiver}, replacing the previous one. */
    public void schedule(TimerSnapshot snapshot) {
        changed();
        cancelAlarm();
        if (snapshot.state == TimerSnapshot.STATE_FIRING) {
            return;
        }
        Intent intent = new Intent(context, TimerReceiver.class);
        if (snapshot.state == TimerSnapshot.STATE_PAUSED) {
            intent.setAction(ACTION_EXPIRE_PAUSED_TIMER);
        } else {
            intent.setAction(ACTION_SHOW)
                    .putExtra("timer_label", snapshot.label)
                    .putExtra("timer_fire_time", snapshot.fireTime.toEpochMilli())
                    .putExtra("firing_timer_fire_time", snapshot.fireTime.toEpochMilli());
        }
        schedule(context, alarmTime(snapshot), PendingIntents.broadcast(context, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    /** Sets an exact wake-up alarm at the wall-clock time. */
    public static void schedule(Context context, long wallTimeMillis, PendingIntent operation) {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, wallTimeMillis, operation);
    }

    private void cancelAlarm() {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        for (String action : new String[] {ACTION_SHOW, ACTION_EXPIRE_PAUSED_TIMER}) {
            Intent intent = new Intent(context, TimerReceiver.class).setAction(action);
            PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pending != null) {
                alarmManager.cancel(pending);
                pending.cancel();
            }
        }
    }

    /** Both copies; before the user unlocks (a locked boot) only the device-protected one can be written. */
    private SharedPreferences[] both() {
        android.os.UserManager userManager = context.getSystemService(android.os.UserManager.class);
        if (userManager != null && !userManager.isUserUnlocked()) {
            return new SharedPreferences[] {preferences.get()};
        }
        return new SharedPreferences[] {bootPreferences.get(), preferences.get()};
    }

    private void changed() {
        ((ResultObservable) changes.observable).postValue(getActiveTimer().orElse(null));
        // the timer complication shows the new state
        ComplicationUpdater.update(context, "com.google.android.deskclock.complications.TimerProviderService");
    }
}
