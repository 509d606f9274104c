package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/** RESUME_TIMER: starts the named paused timer again, or every paused one. */
public final class ResumeTimerSession implements ActionSession {
    @Override
    public final PendingIntent execute(Bundle arguments) {
        AssistantTimers.onMainThread(() -> {
            for (Timer2 timer : AssistantTimers.targets(arguments, Timer2::isPaused)) {
                ClockFacade.INSTANCE.startTimer(timer);
            }
        });
        return null;
    }
}
