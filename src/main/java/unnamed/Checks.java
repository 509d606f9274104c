package unnamed;

/** Argument and state checks. (Borrowed: the 'utils' part owns this class; its version wins.) */
public final class Checks {
    private Checks() {
    }

    public static <T> T requireNonNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
