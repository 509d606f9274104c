package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/** STOP_TIMER: stops the named ringing timer, or every ringing one, as DISMISS_TIMER does. */
public final class StopTimerSession implements ActionSession {
    @Override
    public final PendingIntent execute(Bundle arguments) {
        AssistantTimers.onMainThread(() -> {
            for (Timer2 timer : AssistantTimers.targets(arguments, Timer2::isExpired)) {
                TimerModel.INSTANCE.resetTimer(timer, ActionSource.UNKNOWN_SOURCE);
            }
        });
        return null;
    }
}
