package unnamed;

import javax.inject.Provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import dagger.internal.Factory;

/**
 * A map binding (a map factory): each key has its own value provider, and get() answers a new
 * unmodifiable map of every key to the value its provider gives now, in the order the keys were bound.
 */
public final class ktt implements Factory {
    private final Map<Object, Provider> contributingMap;

    public ktt(Map<Object, Provider> contributingMap) {
        this.contributingMap = Collections.unmodifiableMap(new LinkedHashMap<>(contributingMap));
    }

    @Override
    public Map<Object, Object> get() {
        Map<Object, Object> result = new LinkedHashMap<>(contributingMap.size());
        for (Map.Entry<Object, Provider> entry : contributingMap.entrySet()) {
            result.put(entry.getKey(), entry.getValue().get());
        }
        return Collections.unmodifiableMap(result);
    }
}
