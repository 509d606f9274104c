package unnamed;

/** Checks of the values the main screen reads before it lays out. */
public final class FileUtils {
    private FileUtils() {
    }

    /** value, or a NullPointerException naming it when it is null. */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
