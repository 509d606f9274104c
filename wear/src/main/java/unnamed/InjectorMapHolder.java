package unnamed;

import java.util.HashMap;

/** The shared empty injector map (no injectors by default type). */
public final class InjectorMapHolder {
    public static final InjectorMap empty = new InjectorMap(new HashMap<>());

    private InjectorMapHolder() {}
}
