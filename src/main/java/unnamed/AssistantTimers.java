package unnamed;

import android.os.Bundle;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** What the assistant's timer sessions share: finding the timers an action is meant for. */
final class AssistantTimers {
    private AssistantTimers() {
    }

    /**
     * The timer named by timer.identifier (its id) if it passes the filter; without an identifier,
     * every timer that passes it.
     */
    static List<Timer2> targets(Bundle arguments, Predicate<Timer2> filter) {
        List<Timer2> timers = new ArrayList<>();
        String identifier = arguments.getString("timer.identifier");
        if (identifier != null) {
            Timer2 timer = ClockFacade.INSTANCE.getTimerAt(Integer.parseInt(identifier));
            if (timer != null && filter.test(timer)) {
                timers.add(timer);
            }
        } else {
            for (Timer2 timer : ClockFacade.INSTANCE.getTimers()) {
                if (filter.test(timer)) {
                    timers.add(timer);
                }
            }
        }
        if (timers.isEmpty()) {
            Logger2.warn("no timer for the action: %s", arguments);
        }
        return timers;
    }

    /** timer.duration, an ISO-8601 duration such as PT5M, in milliseconds; 0 when absent. */
    static long durationMillis(Bundle arguments) {
        String duration = arguments.getString("timer.duration");
        return duration == null ? 0L : Duration.parse(duration).toMillis();
    }
}
