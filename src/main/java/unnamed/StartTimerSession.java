package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.common.base.Strings;

/** START_TIMER: starts a new timer of timer.duration, labelled timer.name, as the timer/create link does. */
public final class StartTimerSession implements ActionSession {
    @Override
    public final PendingIntent execute(Bundle arguments) {
        AssistantTimers.onMainThread(() -> {
            long length = AssistantTimers.durationMillis(arguments);
            // As the app's timer/create link, a timer shorter than a second is refused.
            if (length < 1000L) {
                Logger2.warn("no timer started for length %s", length);
                return;
            }
            String label = Strings.nullToEmpty(arguments.getString("timer.name"));
            Timer2 timer = ClockFacade.INSTANCE.createTimer(null, length, label, true);
            ClockFacade.INSTANCE.startTimer(timer);
        });
        return null;
    }
}
