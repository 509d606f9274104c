/*
 * Immutable span of two instants, checked by the factory. It compares by value and prints as
 * "[start, end]".
 */
package unnamed;

import java.time.Instant;
import java.util.Objects;

/** A span between two instants, start not after end; an app usage's time in BedtimeSchedule. */
public final class InstantRange {
    public final Instant start;
    public final Instant end;

    private InstantRange(Instant start, Instant end) {
        this.start = start;
        this.end = end;
    }

    /** Throws IllegalArgumentException when end is before start. */
    public static InstantRange of(Instant start, Instant end) {
        // Equal instants pass, giving a zero-length range. Because of this check, duration() is
        // never negative.
        if (end.isBefore(start)) {
            throw new IllegalArgumentException("Range end " + end + " is before start " + start);
        }
        return new InstantRange(start, end);
    }

    public java.time.Duration duration() {
        return java.time.Duration.between(start, end);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof InstantRange)) return false;
        InstantRange other = (InstantRange) object;
        return start.equals(other.start) && end.equals(other.end);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal ranges hash alike.
        return Objects.hash(start, end);
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + "]";
    }
}
