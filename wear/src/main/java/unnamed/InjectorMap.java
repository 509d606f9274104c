package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An immutable map from a class name to the injector of that class's fields. */
public final class InjectorMap {
    final Map<String, Injector> injectors;

    InjectorMap(Map<String, Injector> injectors) {
        this.injectors = Collections.unmodifiableMap(injectors);
    }

    public static InjectorMapBuilder builder(int expectedSize) {
        return new InjectorMapBuilder(expectedSize);
    }

    public Injector get(String className) {
        return injectors.get(className);
    }

    public int size() {
        return injectors.size();
    }
}
