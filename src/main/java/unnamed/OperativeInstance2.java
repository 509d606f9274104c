package unnamed;

import android.os.SystemClock;

import java.util.Objects;

/**
 * What AlarmActivityViewModel shows: the screen state with the alarm instance it is about (the
 * newer instance type, AlarmInstance2), and when a timed state (a DISMISSED or SNOOZED shown for a
 * moment) runs out.
 */
public final class OperativeInstance2 {
    public final AlarmUiState state;
    public final AlarmInstance2 instance;
    /** Uptime millis at which the state runs out, or null when it lasts until the next change. */
    public final Long deadline;

    public OperativeInstance2(AlarmUiState state, AlarmInstance2 instance, Long duration) {
        this.state = Objects.requireNonNull(state, "state may not be null");
        this.instance = instance;
        // Uptime, as Handler.postAtTime takes it: uptime 5000 plus 2500 gives 7500.
        this.deadline = duration == null ? null : SystemClock.uptimeMillis() + duration;
    }

    /** The instance's id, or -1 when there is no instance. */
    public final long getInstanceId() {
        return instance == null ? -1L : instance.instanceId;
    }

    @Override
    public final String toString() {
        return String.format("OperativeInstance{state:%s, instance:%s}", state, instance);
    }
}
