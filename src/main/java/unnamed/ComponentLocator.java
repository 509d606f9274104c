package unnamed;

import android.content.Context;

/** Finds the app's component, which injects receivers and services, from any of its contexts. */
public final class ComponentLocator {
    private ComponentLocator() {
    }

    public static Object generatedComponent(Context context) {
        return ((HasComponent) context.getApplicationContext()).bZ();
    }
}
