/*
 * Gives four event sources fixed protobuf numbers 0 to 3 and reserves UNRECOGNIZED, at -1, for
 * unmatched input.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum EventSource implements Internal.EnumLite {
    UNKNOWN_SOURCE(0),
    SHORTCUT_CONTROLLER(1),
    MENU_CONTROLLER(2),
    ANDROID_FRAMEWORK(3),
    UNRECOGNIZED(-1);

    private final int value;

    /**
     * The constructor argument is the only stored state, so reordering constants changes ordinals
     * but leaves the numbers unchanged.
     */
    EventSource(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    @Override
    public final String toString() {
        return Integer.toString(value);
    }
}
