/*
 * Enum of four numbered permission states. fromNumber turns a number into a constant, and a
 * returns the number.
 */
package unnamed;

public enum PermissionState2 implements ert {
    UNKNOWN(0),
    DENIED(1),
    GRANTED(2),
    NOT_GRANTED(3);
    
    private final int value;

    private PermissionState2(int value) {
        this.value = value;
    }

    public static PermissionState2 fromNumber(int i) {
        if (i == 0) {
            return UNKNOWN;
        }
        if (i == 1) {
            return DENIED;
        }
        if (i == 2) {
            return GRANTED;
        }
        // Numbers outside 0 to 3 give null rather than an exception.
        if (i != 3) {
            return null;
        }
        return NOT_GRANTED;
    }

    public static erv getValueMap() {
        return cws.f;
    }

    @Override
    public final int a() {
        return this.value;
    }

    @Override
    public final String toString() {
        // Prints the number, so GRANTED prints as "2".
        return Integer.toString(this.value);
    }
}
