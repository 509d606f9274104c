/*
 * Activity base that finishes itself after a configurable period without user input. A main-looper
 * Handler holds a single pending timeout runnable. User interactions, accessibility events from
 * the content view and setTimeout all call restartTimeout, which cancels any pending post and
 * reschedules it. The timeout stays disabled until setTimeout gives a positive duration, and
 * onDestroy cancels the pending post.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.EdgeToEdge;

import java.time.Duration;

public class IdleTimeoutActivity extends ComponentActivityBase {
    private final Handler handler;
    private final Runnable timeoutRunnable;
    private long timeoutMillis;

    public IdleTimeoutActivity() {
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutRunnable = new IdleTimeoutRunnable(this);
        // -1 means there is no timeout until setTimeout is called.
        this.timeoutMillis = -1L;
    }

    public final void restartTimeout() {
        Handler handler = this.handler;
        Runnable runnable = this.timeoutRunnable;
        handler.removeCallbacks(runnable);
        long delay = this.timeoutMillis;
        // Zero or negative durations only cancel, so setTimeout(Duration.ZERO) disables the timer.
        boolean compare = delay > 0L;
        if (compare) {
            handler.postDelayed(runnable, delay);
        }
    }

    protected final void setTimeout(Duration timeout) {
        this.timeoutMillis = timeout.toMillis();
        restartTimeout();
    }

    protected void onTimeout() {
        boolean finishing = this.isFinishing();
        if (!finishing) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        View content = this.findViewById(android.R.id.content);
        content.setAccessibilityDelegate(new ActivityAccessibilityDelegate(this));
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        restartTimeout();
    }

    @Override
    protected void onDestroy() {
        this.handler.removeCallbacks(this.timeoutRunnable);
        super.onDestroy();
    }
}
