/*
 * Immutable split of a duration entry into hour, minute and second strings, plus three flags
 * telling which leading parts are non-zero. Equality and hashing use only the three strings, since
 * the flags follow from them.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class ParsedTime {
    public final String hours;
    public final String minutes;
    public final String seconds;
    public final boolean hasHours;
    public final boolean hasMinutes;
    public final boolean hasSeconds;

    public ParsedTime(final String hours, final String minutes, final String seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        final boolean hasHours = !Intrinsics.areEqual(hours, "00");
        this.hasHours = hasHours;
        // b is true only when hours and minutes are both "00". Example: ("00","00","05") gives
        // hasHours false, hasMinutes false, hasSeconds true; ("01","00","00") sets all three. The
        // comparison is by string, so "0" or "000" counts as non-zero.
        final boolean b = !hasHours && Intrinsics.areEqual(minutes, "00");
        this.hasMinutes = (b ^ true);
        this.hasSeconds = ((b ^ true) || !Intrinsics.areEqual(seconds, "00"));
    }

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParsedTime)) {
            return false;
        }
        final ParsedTime parsedTime = (ParsedTime)o;
        return Intrinsics.areEqual(this.hours, parsedTime.hours) && Intrinsics.areEqual(this.minutes, parsedTime.minutes) && Intrinsics.areEqual(this.seconds, parsedTime.seconds);
    }

    public final int hashCode() {
        return (this.hours.hashCode() * 31 + this.minutes.hashCode()) * 31 + this.seconds.hashCode();
    }

    public final String toString() {
        return "ParsedTime(hours=" + this.hours + ", minutes=" + this.minutes + ", seconds=" + this.seconds + ")";
    }
}
