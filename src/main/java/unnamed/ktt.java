package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map binding (a map factory): each key has its own value provider, and b() answers a new
 * unmodifiable map of every key to the value its provider gives now, in the order the keys were bound.
 */
public final class ktt implements ktq {
    private final Map<Object, ktv> contributingMap;

    public ktt(Map<Object, ktv> contributingMap) {
        this.contributingMap = Collections.unmodifiableMap(new LinkedHashMap<>(contributingMap));
    }

    @Override
    public Map<Object, Object> b() {
        Map<Object, Object> result = new LinkedHashMap<>(contributingMap.size());
        for (Map.Entry<Object, ktv> entry : contributingMap.entrySet()) {
            result.put(entry.getKey(), entry.getValue().b());
        }
        return Collections.unmodifiableMap(result);
    }
}
