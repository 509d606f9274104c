package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Helpers of the injected bases.
 */
public final class HiltInjectionHelper {
    private HiltInjectionHelper() {
    }

    /**
     * The Application behind the context: the context itself, or the first Application found by
     * unwrapping its base contexts (a test or wrapped context may stand in front of it).
     */
    public static Application unwrapApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context unwrapped = context;
        while (unwrapped instanceof ContextWrapper) {
            unwrapped = ((ContextWrapper) unwrapped).getBaseContext();
            if (unwrapped instanceof Application) {
                return (Application) unwrapped;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }
}
