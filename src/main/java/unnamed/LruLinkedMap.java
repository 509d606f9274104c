/*
 * Insertion-ordered map that drops its eldest entry whenever more than 100 entries are held.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruLinkedMap extends LinkedHashMap {

    @Override
    protected final boolean removeEldestEntry(Map.Entry entry) {
        return this.size() > 100;
    }

    public LruLinkedMap() {}
}
