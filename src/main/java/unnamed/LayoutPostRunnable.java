/*
 * Defers AppReadyRunnable by posting it to the bottom navigation view, so it runs after work
 * already queued on the main thread.
 */
package unnamed;

import com.android.deskclock.DeskClock;

public final class LayoutPostRunnable implements Runnable {

    private final DeskClock clock;

    public LayoutPostRunnable(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void run() {
        DeskClock activity = this.clock;
        activity.bottomNavigation.post(new AppReadyRunnable(activity));
    }
}
