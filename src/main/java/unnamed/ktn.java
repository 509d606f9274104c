package unnamed;

import javax.inject.Provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import dagger.internal.Factory;

/**
 * A map binding whose values stay providers (a map-of-providers factory): a is the map of each key to
 * its value provider, in the order the keys were bound, and get() answers that same map.
 */
public final class ktn implements Factory {
    public final Map<Object, Provider> a;

    public ktn(Map<Object, Provider> contributingMap) {
        this.a = Collections.unmodifiableMap(new LinkedHashMap<>(contributingMap));
    }

    @Override
    public Map<Object, Provider> get() {
        return this.a;
    }
}
