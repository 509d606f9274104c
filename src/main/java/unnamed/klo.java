package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Checks and component look-ups used by the injected code.
 */
public final class klo {
    private klo() {
    }

    /** Fails with NullPointerException when the value is null; answers the value otherwise. */
    public static <T> T r(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** Fails with IllegalStateException carrying the message when the condition does not hold. */
    public static void v(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Equality that lets null equal null. */
    public static boolean m(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /**
     * The application's component, for classes that inject themselves from a context (broadcast
     * receivers, widget providers). The application must hold its component (implement ktl).
     */
    public static Object x(Context context) {
        Application application = HiltInjectionHelper.unwrapApplication(context.getApplicationContext());
        if (!(application instanceof ktl)) {
            throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: " + application.getClass());
        }
        return ((ktl) application).bZ();
    }

    /**
     * The application's component seen as the given entry point interface; fails when the component
     * does not implement it.
     */
    public static <T> T i(Context context, Class<T> entryPoint) {
        Application application = HiltInjectionHelper.unwrapApplication(context.getApplicationContext());
        if (!(application instanceof ktl)) {
            throw new IllegalStateException("Given component holder " + application.getClass() + " does not implement ktl");
        }
        Object component = ((ktl) application).bZ();
        try {
            return entryPoint.cast(component);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Failed to get an entry point. Did you mark your interface with @SingletonEntryPoint?", e);
        }
    }
}
