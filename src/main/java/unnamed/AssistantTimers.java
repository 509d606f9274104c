package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.Futures;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

/** What the assistant's timer sessions share: their thread and finding the timers an action is meant for. */
final class AssistantTimers {
    private AssistantTimers() {
    }

    /**
     * Runs a session's timer work on the main thread, where the timer model works: in place there,
     * else posted to it while the host's thread (a binder call's) waits; what it throws reaches the host.
     */
    static void onMainThread(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
            return;
        }
        FutureTask<Void> task = new FutureTask<>(work, null);
        new Handler(Looper.getMainLooper()).post(task);
        Futures.getUnchecked(task);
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
