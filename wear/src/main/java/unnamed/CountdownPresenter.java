package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.PowerManager;
import android.text.format.DateFormat;

import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.common.DurationFormatter;
import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

import java.util.Date;
import java.util.Optional;

/**
 * Drives the countdown screen from the store's timer: each second (while the screen is started)
 * the time left, the end time and the ring; the buttons after the state (running or paused); the
 * screen closes when the timer is gone or fires (the firing screen takes over). Its actions go to
 * the store: start/pause, reset (back to the full length, paused) and cancel (delete).
 */
public final class CountdownPresenter {
    public static final long UPDATE_INTERVAL_MS = 1000L;

    public final Handler handler;
    private final TimerStateSource source;
    private final ResourceWrapper resources;
    private final SharedPreferences preferences;
    private final TimeFormatConfig timeFormat;
    public final PowerManager.WakeLock wakeLock;
    public TimerCountdownActivity view;
    public final Runnable tickRunnable = this::load;

    public CountdownPresenter(Handler handler, TimerStateSource source, ResourceWrapper resources,
            SharedPreferences preferences, TimeFormatConfig timeFormat, PowerManager.WakeLock wakeLock,
            Object unused1, Object unused2, Object unused3) {
        this.handler = handler;
        this.source = source;
        this.resources = resources;
        this.preferences = preferences;
        this.timeFormat = timeFormat;
        this.wakeLock = wakeLock;
    }

    /** Reads the timer and shows it; a running timer ticks again at the next whole second. */
    public void load() {
        handler.removeCallbacks(tickRunnable);
        Optional<TimerSnapshot> active = source.current();
        if (!active.isPresent() || active.get().state == TimerSnapshot.STATE_FIRING || source.isFiring()) {
            view.setStateButtons(3);
            view.finishIfNotFinishing();
            return;
        }
        TimerSnapshot timer = active.get();
        long now = System.currentTimeMillis();
        long remaining = Math.max(0L, timer.remainingMillis(now));
        boolean paused = timer.state == TimerSnapshot.STATE_PAUSED;

        CountdownUiState state = new CountdownUiState();
        state.timeVisible = true;
        state.stateVisible = paused;
        state.timeActivated = !paused;
        state.minutesActivated = !paused;
        state.endTimeActivated = !paused;
        state.timeText = resources.format(remaining + 999L);
        state.minutesText = timer.label != null ? timer.label : "";
        state.endTimeText = paused
                ? resources.getString(R.string.timer_paused)
                : DateFormat.format(timeFormat.timePattern(), new Date(now + remaining));
        view.showState(state);
        view.setStateButtons(paused ? 2 : 1);
        view.updateProgress(timer.lengthMillis, remaining);
        view.setAccessibilityLabel(new DurationFormatter(resources.resources).describe(remaining + 999L));
        if (!paused) {
            handler.postDelayed(tickRunnable, (remaining % UPDATE_INTERVAL_MS) + 1L);
        }
    }

    /** Start/pause button. */
    public void toggle() {
        if (source.timerStore.isPaused()) {
            source.timerStore.resume();
        } else {
            source.timerStore.pause();
        }
        load();
    }

    /** Back to the full length, paused. */
    public void reset() {
        source.timerStore.reset();
        view.enablePauseButton();
        load();
    }

    /** The timer is deleted and the screen closes. */
    public void cancel() {
        view.disableCancelButton();
        source.timerStore.delete();
        load();
    }
}
