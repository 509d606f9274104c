/*
 * Gives each action kind a fixed number for use as a protobuf lite enum. UNRECOGNIZED carries -1,
 * but getNumber throws for it instead of returning -1, so callers must rule it out before
 * encoding.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum NotificationActionType
        implements Internal.EnumLite {
    UNSPECIFIED(0),
    DESKCLOCK(1),
    NOTIFICATION(2),
    DEEP_LINK(3),
    BEDTIME_ONBOARDING(4),
    REMOTE_ACTION(5),
    OTHER_INTENT(6),
    WEARABLE(7),
    SOFTWARE_BUTTON(8),
    HARDWARE_BUTTON(9),
    TOUCH_SCREEN(10),
    ACCESSIBILITY_ACTION(11),
    SWIPE_AWAY_NOTIFICATION(12),
    UNRECOGNIZED(-1);
    private final int value;

    private NotificationActionType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Prints the number, not the name: DESKCLOCK shows as "1" and UNRECOGNIZED as "-1".
        return Integer.toString(this.value);
    }
}
