package unnamed;

/**
 * Entry-point look-ups of the injected code.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    /**
     * The given component, or the component held by the given holder (an injected application,
     * activity, fragment, service or view), seen as the entry point interface.
     */
    public static <T> T get(Object component, Class<T> entryPoint) {
        if (component instanceof HasComponent) {
            return entryPoint.cast(((HasComponent) component).bZ());
        }
        if (entryPoint.isInstance(component)) {
            return entryPoint.cast(component);
        }
        throw new IllegalStateException("Given component holder " + component.getClass() + " does not implement " + entryPoint + " or HasComponent");
    }
}
