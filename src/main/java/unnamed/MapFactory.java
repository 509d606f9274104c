package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/** Maps sized for the number of entries they will hold. */
public final class MapFactory {
    private MapFactory() {
    }

    /** A new empty hash map that holds expectedSize entries without growing; 0 or less is allowed. */
    public static <K, V> Map<K, V> withExpectedSize(int expectedSize) {
        return Maps.newHashMapWithExpectedSize(Math.max(0, expectedSize));
    }
}
