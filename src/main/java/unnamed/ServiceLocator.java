package unnamed;

import android.content.Context;
import com.google.common.base.Preconditions;

/**
 * Entry-point look-ups of the injected code, and the checks that go with them.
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

    /** The application's component, found from any context, seen as the entry point interface. */
    public static <T> T getEntryPoint(Context context, Class<T> entryPoint) {
        return AppComponentLookup.entryPoint(context, entryPoint);
    }

    /** Same as getEntryPoint. */
    public static <T> T getService(Context context, Class<T> entryPoint) {
        return AppComponentLookup.entryPoint(context, entryPoint);
    }

    /** Same as getEntryPoint. */
    public static <T> T getComponent(Context context, Class<T> entryPoint) {
        return AppComponentLookup.entryPoint(context, entryPoint);
    }

    /** Fails with NullPointerException when the value is null; answers the value otherwise. */
    public static <T> T r(T value) {
        return Preconditions.checkNotNull(value);
    }

    /** Fails with IllegalStateException carrying the message when the condition does not hold. */
    public static void v(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }
}
