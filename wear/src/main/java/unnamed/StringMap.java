package unnamed;

/** The value a toast is about (e.g. an alarm id), for its log line. */
public final class StringMap {
    public final String value;

    private StringMap(String value) {
        this.value = value;
    }

    public static StringMap of(String value) {
        return new StringMap(value);
    }
}
