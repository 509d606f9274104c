package unnamed;

import com.android.deskclock.widget.AutoSizingTextClock;

import java.util.Objects;

/**
 * The digital clock's two tasks, split out of TimedTaskRunnable (the decompiler had merged them
 * with unrelated tasks there): type 2 redraws the text once, type 3 redraws it and, while the
 * clock shows seconds, runs again just after the next whole second.
 */
public final class TextClockRunnable implements Runnable {
    private final int type;
    public final Object target;

    /**
     * Used for clock targets. The clock must be non-null.
     */
    public TextClockRunnable(AutoSizingTextClock clock, int type, byte[] bs) {
        this.type = type;
        Objects.requireNonNull(clock);
        this.target = clock;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2: {
                AutoSizingTextClock clock = (AutoSizingTextClock) target;
                clock.onTimeChanged();
                break;
            }
            case 3: {
                AutoSizingTextClock clock = (AutoSizingTextClock) target;
                clock.onTimeChanged();
                // Reschedules only while ticking, so clearing ticking ends the loop after the
                // current run.
                if (clock.ticking) {
                    // Schedule the next tick just after the next whole second. The time comes from
                    // the app's Clock (AppGraph's clockProvider gives Clock.SYSTEM); the ViewHost
                    // entry point it was read through has no implementation in the app graph.
                    long delay = 1020L - Clock.SYSTEM.now().toEpochMilli() % 1000L;
                    clock.postDelayed(this, delay);
                }
                break;
            }
        }
    }
}
