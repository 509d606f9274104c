/*
 * Converts a collection to JSON array text with org.json's JSONArray, returning null for a null
 * collection instead of throwing.
 */
package unnamed;

import java.util.Collection;

import org.json.JSONArray;

/** Json conversion utilities. */
public final class JsonUtils {

    public static final Logger2 logger = Logger2.create("com/android/deskclock/common/json/JSONUtils");

    public static final String toJsonArray(Collection list) {
        if (list == null) {
            return null;
        }
        return new JSONArray(list).toString();
    }
}
