/*
 * Copies the arguments with the session's id added, and on the main thread relabels each timer
 * that AssistantTimers picks, then adds the given duration to it. execute returns null in every
 * case.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/** UPDATE_TIMER for the timer with the session's id: timer.name relabels it, timer.duration sets its time left. */
public final class UpdateTimerSession implements ActionSession {
    private final String timerId;

    public UpdateTimerSession(String timerId) {
        this.timerId = timerId;
    }

    @Override
    public final PendingIntent execute(Bundle arguments) {
        AssistantTimers.onMainThread(() -> {
            // Working on a copy leaves the caller's bundle unchanged, and the copy carries the
            // session's id as timer.identifier.
            Bundle named = new Bundle(arguments);
            named.putString("timer.identifier", timerId);
            for (Timer2 timer : AssistantTimers.targets(named, timer -> true)) {
                String label = arguments.getString("timer.name");
                if (label != null) {
                    ClockFacade.INSTANCE.setTimerLabel(timer, label);
                    // The timer is read again after relabelling, so the duration change works on
                    // the stored timer and not on the old object.
                    timer = ClockFacade.INSTANCE.getTimerAt(timer.id);
                }
                long remaining = AssistantTimers.durationMillis(arguments);
                if (remaining != 0L) {
                    ClockFacade.INSTANCE.addTimerDuration(timer, remaining);
                }
            }
        });
        return null;
    }
}
