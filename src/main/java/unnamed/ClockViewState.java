/*
 * Immutable hour, minute and second triple with value equality, convertible into a java.time
 * Duration.
 */
package unnamed;

import java.time.Duration;

public final class ClockViewState
{
    public final int hour;
    public final int minute;
    public final int second;
    
    public ClockViewState(final int hour, final int minute, final int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
    
    /**
     * The parts are added without range checks, so out-of-range values simply accumulate; for
     * example, (1, 90, 0) gives 2 hours 30 minutes.
     */
    public final Duration toDuration() {
        final Duration duration = Duration.ofHours(hour).plus(Duration.ofMinutes(minute)).plus(Duration.ofSeconds(second));
        return duration;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClockViewState)) {
            return false;
        }
        final ClockViewState clockViewState = (ClockViewState)obj;
        return hour == clockViewState.hour && minute == clockViewState.minute && second == clockViewState.second;
    }
    
    @Override
    public final int hashCode() {
        // Uses the same three fields as equals; for example, (1, 2, 3) hashes to (31 + 2) * 31 + 3
        // = 1026.
        return (hour * 31 + minute) * 31 + second;
    }
    
    @Override
    public final String toString() {
        return "ViewState(hour=" + hour + ", minute=" + minute + ", second=" + second + ")";
    }
}
