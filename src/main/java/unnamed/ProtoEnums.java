package unnamed;

/**
 * The app's enums as logged: an enum value v of the app (0 for none, 1 for UNRECOGNIZED, then the
 * wire values from 2 up) is logged as its wire number v - 2. UNRECOGNIZED has no wire number.
 */
public final class ProtoEnums {
    private ProtoEnums() {
    }

    /** UNRECOGNIZED has no number: asking for it fails, as with any protobuf enum. */
    public static int unrecognizedNumber() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static int resolveModeFirst(int value) {
        return value == 1 ? unrecognizedNumber() : value - 2;
    }

    public static int resolveModeSecond(int value) {
        return resolveModeFirst(value);
    }

    public static int resolveModeThird(int value) {
        return resolveModeFirst(value);
    }

    public static int resolveModeFourth(int value) {
        return resolveModeFirst(value);
    }

    public static int resolveModeFifth(int value) {
        return resolveModeFirst(value);
    }

    /** The app's enum value of a logged wire number: number + 2, or 0 (none) for a negative one. */
    public static int modeFromNumber(int number) {
        return number < 0 ? 0 : number + 2;
    }
}
