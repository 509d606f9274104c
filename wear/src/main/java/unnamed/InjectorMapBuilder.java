package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the class-name keys of an {@link InjectorMap}; a key given twice is an error. */
public final class InjectorMapBuilder {
    private final Map<String, Injector> map;

    InjectorMapBuilder(int expectedSize) {
        map = new LinkedHashMap<>(expectedSize * 4 / 3 + 1);
    }

    public InjectorMapBuilder put(String className, Injector injector) {
        if (injector == null) throw new NullPointerException("injector of " + className);
        if (map.put(className, injector) != null) throw new IllegalArgumentException("duplicate key: " + className);
        return this;
    }

    public InjectorMap build() {
        return new InjectorMap(map);
    }
}
