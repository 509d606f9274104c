/*
 * Immutable UI state for timer setup: the parsed time and whether the start and preset actions are
 * offered. The bitmask constructor fills in defaults, and withoutActions copies the time with both
 * actions switched off.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class TimerSetupState {
    public final ParsedTime parsedTime;
    public final boolean canStart;
    public final boolean canPreset;

    public TimerSetupState(final ParsedTime parsedTime, final boolean canStart, final boolean canPreset) {
        Intrinsics.checkNotNullParameter(parsedTime, "parsedTime");
        this.parsedTime = parsedTime;
        this.canStart = canStart;
        this.canPreset = canPreset;
    }

    // Bits of defaults: 1 uses an empty parsed time, 2 clears canStart.
    public TimerSetupState(final ParsedTime parsedTime, final boolean b, final int defaults) {
        // canStart is b unless bit 2 is set, and canPreset is always true. Example: defaults 7
        // gives an empty parse with canStart false; defaults 4 keeps both parsedTime and b.
        this((defaults & 0x1) != 0 ? RingtoneUtils.parseTimeParts("") : parsedTime, b & (defaults & 0x2) == 0x0, true);
    }

    /**
     * Keeps the parsed time and switches both actions off.
     */
    public static TimerSetupState withoutActions(final TimerSetupState timerSetupState) {
        final ParsedTime parsedTime = timerSetupState.parsedTime;
        Intrinsics.checkNotNullParameter(parsedTime, "parsedTime");
        return new TimerSetupState(parsedTime, false, false);
    }

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimerSetupState)) {
            return false;
        }
        final TimerSetupState timerSetupState = (TimerSetupState)o;
        return Intrinsics.areEqual(this.parsedTime, timerSetupState.parsedTime) && this.canStart == timerSetupState.canStart && this.canPreset == timerSetupState.canPreset;
    }

    public final int hashCode() {
        return CommonUtils.hashBoolean(this.canPreset) + (this.parsedTime.hashCode() * 31 + CommonUtils.hashBoolean(this.canStart)) * 31;
    }

    public final String toString() {
        return "TimerSetupState(parsedTime=" + this.parsedTime + ", canStart=" + this.canStart + ", canPreset=" + this.canPreset + ")";
    }

    public TimerSetupState() {
        // Bit 1 of 7 replaces the null parsedTime with an empty parse, so the null never reaches
        // the main constructor's check.
        this(null, false, 7);
    }
}
