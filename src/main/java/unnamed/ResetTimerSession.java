package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/** RESET_TIMER: resets the named timer, or every one not reset, to its length. */
public final class ResetTimerSession implements ActionSession {
    @Override
    public final PendingIntent execute(Bundle arguments) {
        AssistantTimers.onMainThread(() -> {
            for (Timer2 timer : AssistantTimers.targets(arguments, timer -> !timer.isReset())) {
                TimerModel.INSTANCE.resetTimer(timer, ActionSource.UNKNOWN_SOURCE);
            }
        });
        return null;
    }
}
