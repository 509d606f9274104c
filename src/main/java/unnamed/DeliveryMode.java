package unnamed;

public enum DeliveryMode implements kif {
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
    public final int a() {
        if (this == UNRECOGNIZED) {
            return kin.b();
        }
        return this.number;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.number);
    }
}
