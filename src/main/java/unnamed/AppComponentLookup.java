package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Component look-ups used by the injected code.
 */
public final class AppComponentLookup {
    private AppComponentLookup() {
    }

    /**
     * The application's component, for classes that inject themselves from a context (broadcast
     * receivers, widget providers). The application must hold its component (implement HasComponent).
     */
    public static Object applicationComponent(Context context) {
        Application application = HiltInjectionHelper.unwrapApplication(context.getApplicationContext());
        if (!(application instanceof HasComponent)) {
            throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: " + application.getClass());
        }
        return ((HasComponent) application).bZ();
    }

    /**
     * The application's component seen as the given entry point interface; fails when the component
     * does not implement it.
     */
    public static <T> T entryPoint(Context context, Class<T> entryPoint) {
        Application application = HiltInjectionHelper.unwrapApplication(context.getApplicationContext());
        if (!(application instanceof HasComponent)) {
            throw new IllegalStateException("Given component holder " + application.getClass() + " does not implement HasComponent");
        }
        Object component = ((HasComponent) application).bZ();
        try {
            return entryPoint.cast(component);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Failed to get an entry point. Did you mark your interface with @SingletonEntryPoint?", e);
        }
    }
}
