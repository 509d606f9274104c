/*
 * Gives each notification source a fixed number as a protobuf lite enum. Numbers 1 to 5 match
 * NotificationActionType, but OTHER_INTENT is 7 here and 6 there, so convert by name, not by
 * number.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum NotificationSourceType
        implements Internal.EnumLite {
    UNKNOWN_SOURCE(0),
    DESKCLOCK(1),
    NOTIFICATION(2),
    DEEP_LINK(3),
    BEDTIME_ONBOARDING(4),
    REMOTE_ACTION(5),
    ROUTINES_PROMO(6),
    OTHER_INTENT(7),
    SNACKBAR(8),
    UNRECOGNIZED(-1);
    private final int value;

    private NotificationSourceType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // Thrown because -1 is never a valid number to send.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }
}
