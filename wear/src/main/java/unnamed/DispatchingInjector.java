package unnamed;

/**
 * The application component's injector: finds the injector of an object's class by its class name,
 * first in the class map, then in the defaults, and fails for a class that has none.
 */
public final class DispatchingInjector implements Injector {
    private final InjectorMap defaults;
    private final InjectorMap injectors;

    public DispatchingInjector(InjectorMap defaults, InjectorMap injectors) {
        this.defaults = defaults;
        this.injectors = injectors;
    }

    /** Returns false when no injector is bound for the object's class. */
    public boolean maybeInject(Object instance) {
        String name = instance.getClass().getName();
        Injector injector = injectors.get(name);
        if (injector == null) injector = defaults.get(name);
        if (injector == null) return false;
        injector.injectMembers(instance);
        return true;
    }

    @Override
    public void injectMembers(Object instance) {
        if (!maybeInject(instance)) {
            throw new IllegalArgumentException("No injector bound for " + instance.getClass().getName());
        }
    }
}
