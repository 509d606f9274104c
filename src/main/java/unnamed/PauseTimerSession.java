/*
 * Pauses, on the main thread, each timer that AssistantTimers.targets picks from the arguments
 * with isRunning as the filter, and returns null as its PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/** PAUSE_TIMER: pauses the named timer, or every running one. */
public final class PauseTimerSession implements ActionSession {
    @Override
    public final PendingIntent execute(Bundle arguments) {
        AssistantTimers.onMainThread(() -> {
            for (Timer2 timer : AssistantTimers.targets(arguments, Timer2::isRunning)) {
                ClockFacade.INSTANCE.pauseTimer(timer);
            }
        });
        return null;
    }
}
