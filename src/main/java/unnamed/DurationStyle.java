/*
 * Immutable value of four int resource ids, compared, hashed and printed field by field.
 */
package unnamed;

public final class DurationStyle {
    public final int durationResId;
    public final int hoursResId;
    public final int minutesResId;
    public final int secondsResId;

    public DurationStyle(int durationResId, int hoursResId, int minutesResId, int secondsResId) {
        this.durationResId = durationResId;
        this.hoursResId = hoursResId;
        this.minutesResId = minutesResId;
        this.secondsResId = secondsResId;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DurationStyle) {
            DurationStyle durationStyle = (DurationStyle) obj;
            if (this.durationResId == durationStyle.durationResId && this.hoursResId == durationStyle.hoursResId && this.minutesResId == durationStyle.minutesResId && this.secondsResId == durationStyle.secondsResId) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the fields in declaration order by XOR and multiplication with 1000003, so
        // swapping two ids changes the hash, while equal objects hash alike because both methods
        // use all four fields.
        return ((((((this.durationResId ^ 1000003) * 1000003) ^ this.hoursResId) * 1000003) ^ this.minutesResId) * 1000003) ^ this.secondsResId;
    }

    public final String toString() {
        return "DurationStyle{durationResId=" + this.durationResId + ", hoursResId=" + this.hoursResId + ", minutesResId=" + this.minutesResId + ", secondsResId=" + this.secondsResId + "}";
    }

    /**
     * The no-argument constructor always throws, since throw null raises a NullPointerException,
     * so instances come only from the four-argument constructor.
     */
    public DurationStyle() {
        throw null;
    }
}
