/*
 * Numbers the protobuf sources of an event; UNRECOGNIZED, -1, stands for a wire value this enum
 * does not know.
 */
package unnamed;

import com.google.protobuf.Internal;

/** Where a bedtime/alarm playback event started, as logged in AlarmLog.source. */
public enum AlarmEventSource implements Internal.EnumLite {
    UNSPECIFIED(0),
    BEDTIME_TAB(1),
    ONBOARDING(2),
    COUGH_AND_SNORE_PROMO(3),
    UNRECOGNIZED(-1);

    private final int value;

    AlarmEventSource(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED throws here instead of reporting its -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }
}
