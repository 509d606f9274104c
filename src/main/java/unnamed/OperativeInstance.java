/*
 * Immutable pairing of a non-null user-facing state with an optional instance and an optional
 * expiry time.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Couples an {@link AlarmInstance} with the current state of that alarm from a user's point of view.
 */
final class OperativeInstance {
    public final AlarmState state;
    public final AlarmInstance instance;
    public final Long expiresAt;

    public OperativeInstance(AlarmState alarmState, AlarmInstance alarmInstance, Long duration) {
        Checks.checkNotNull(alarmState, "state may not be null");
        this.state = alarmState;
        this.instance = alarmInstance;
        // Expiry uses the uptime clock, so a duration of 5000 at uptime 100000 gives 105000; a
        // null duration means no expiry.
        this.expiresAt = duration == null ? null : SystemClock.uptimeMillis() + duration;
    }

    @Override
    public final String toString() {
        return String.format("OperativeInstance{state:%s, instance:%s}", this.state, this.instance);
    }

    public final long getInstanceTime() {
        // Returns the instance's id, not a time, or -1 when there is no instance.
        if (this.instance == null) {
            return -1;
        }
        return this.instance.id;
    }
}
