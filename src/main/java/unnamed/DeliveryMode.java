package unnamed;

import com.google.protobuf.Internal;

public enum DeliveryMode implements Internal.EnumLite {
    NONE(0),
    CHIME(1),
    GNP(2),
    UNRECOGNIZED(-1);

    private final int number;

    private DeliveryMode(int number) {
        this.number = number;
    }

    public static DeliveryMode forNumber(int value) {
        if (value == 0) {
            return NONE;
        } else if (value == 1) {
            return CHIME;
        } else if (value != 2) {
            return null;
        } else {
            return GNP;
        }
    }

    @Override
    public final int getNumber() {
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
