package unnamed;

import android.os.Handler;
import android.os.PowerManager;

import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.stopwatch.StopwatchState;

/**
 * Runs the newer stopwatch screen: starts, pauses and resets the shared StopwatchState (committed at
 * once, the card follows through the callback), and while running redraws the time every 10 ms
 * (tickRunnable, posted on the screen's handler). A partial wake lock is held while it runs.
 */
public final class StopwatchController {
    public static final int STATE_PAUSED = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_RESET = 3;
    static final long TICK_MILLIS = 10L;

    public final Handler handler;
    public StopwatchState state;
    public final ResourceWrapper resources;
    public final PowerManager.WakeLock wakeLock;
    public final StopwatchCallback callback;
    public StopwatchView view;
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            render();
            if (state.running) handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public StopwatchController(Handler handler, StopwatchState state, ResourceWrapper resources,
            PowerManager.WakeLock wakeLock, StopwatchCallback callback, Object unused1, Object unused2) {
        this.handler = handler;
        this.state = state;
        this.resources = resources;
        this.wakeLock = wakeLock;
        this.callback = callback;
    }

    int stateCode() {
        if (state.running) return STATE_RUNNING;
        return state.getElapsed() > 0 ? STATE_PAUSED : STATE_RESET;
    }

    /** Reads the state again (the card or a boot job may have changed it) and shows it. */
    public void restoreState() {
        state.reload();
        showState();
    }

    private void showState() {
        int code = stateCode();
        view.onStateChanged(code);
        if (code == STATE_PAUSED) {
            view.enablePrimaryButton();
        } else if (code == STATE_RUNNING) {
            view.disablePrimaryButton();
        }
        render();
    }

    public void stopTicking() {
        handler.removeCallbacks(tickRunnable);
        render();
    }

    void render() {
        long elapsed = state.getElapsed();
        view.bindUiState(StopwatchUiState.of(elapsed, state.running));
        view.onSweepChanged(elapsed % 60_000L / 60_000f);
        view.setDescription(resources.getString(R.string.stopwatch_description,
                elapsed / 3_600_000L, elapsed / 60_000L % 60L, elapsed / 1_000L % 60L));
    }

    public void start() {
        if (state.running) return;
        state.start();
        state.commit();
        wakeLock.acquire();
        showState();
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
        callback.onStopwatchChanged(true);
    }

    public void stop() {
        if (!state.running) return;
        state.stop();
        state.commit();
        if (wakeLock.isHeld()) wakeLock.release();
        handler.removeCallbacks(tickRunnable);
        showState();
        callback.onStopwatchChanged(true);
    }

    public void reset() {
        if (state.running) return;
        state.reset();
        state.commit();
        showState();
        callback.onStopwatchChanged(false);
    }
}
