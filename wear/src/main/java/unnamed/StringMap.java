package unnamed;

import java.util.HashMap;

/**
 * A small map of texts by key (the repeat-days screen's day names by Calendar day); made by
 * {@link #of}, it holds the one value a toast is about (e.g. an alarm id, for its log line).
 */
public final class StringMap extends HashMap<Object, String> {
    public final String value;

    public StringMap() {
        this.value = null;
    }

    private StringMap(String value) {
        this.value = value;
        put(0, value);
    }

    public static StringMap of(String value) {
        return new StringMap(value);
    }
}
