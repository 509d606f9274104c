package unnamed;

import com.android.deskclock.widget.AnalogClock;

import java.util.Objects;

/**
 * The analog clock's two tasks, split out of TaskRunnable2 (the decompiler had merged them with
 * unrelated tasks there): kind 1 redraws the hands once (run at every minute), kind 0 redraws them
 * and, while the clock ticks, runs again just after the next whole second.
 */
public final class AnalogClockRunnable implements Runnable
{
    private final int kind;
    final Object target;
    
    public AnalogClockRunnable(final AnalogClock analogClock, final int kind) {
        this.kind = kind;
        Objects.requireNonNull(analogClock);
        this.target = analogClock;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ((AnalogClock)this.target).onTimeChanged();
                return;
            }
            case 0: {
                final AnalogClock analogClock = (AnalogClock)this.target;
                analogClock.onTimeChanged();
                if (analogClock.tickEnabled) {
                    // Schedules the next tick just past the next whole second. At 250 ms past, the
                    // delay is 758 ms, landing 8 ms after the boundary. Rescheduling stops once
                    // tickEnabled is false.
                    analogClock.postDelayed(this, 1008L - System.currentTimeMillis() % 1000L);
                    break;
                }
                break;
            }
        }
    }
}
