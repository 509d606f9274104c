package unnamed;

import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.wear.ambient.AmbientMode;

/**
 * A short buzz repeated while running (every two seconds), for a firing screen that is in ambient
 * mode; the firing service stops it by clearing {@link #running} and removing the callback.
 */
public final class AmbientHaptics implements Runnable {
    static final long PERIOD_MILLIS = 2000L;

    private final Vibrator vibrator;
    private final Handler handler;
    private final AmbientMode.AmbientController ambientController;
    public boolean running;

    public AmbientHaptics(Vibrator vibrator, Handler handler, AmbientMode.AmbientController ambientController,
            Object unused1, Object unused2) {
        this.vibrator = vibrator;
        this.handler = handler;
        this.ambientController = ambientController;
    }

    public void start() {
        running = true;
        handler.post(this);
    }

    @Override
    public void run() {
        if (!running) return;
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        handler.postDelayed(this, PERIOD_MILLIS);
    }
}
