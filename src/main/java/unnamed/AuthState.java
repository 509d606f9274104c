/*
 * Protocol-buffer enum of authentication states, each with a wire number, where UNRECOGNIZED
 * stands for values outside the known set.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum AuthState implements Internal.EnumLite {
    UNKNOWN(0),
    SIGNED_IN(1),
    SIGNED_OUT_ZWIEBACK(2),
    SIGNED_OUT_YOUTUBE_VISITOR(3),
    SIGNED_IN_FITBIT(4),
    UNRECOGNIZED(-1);

    private final int number;

    private AuthState(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED stores -1 but has no wire number, so asking for it throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.number);
    }
}
