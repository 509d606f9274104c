package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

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

    /**
     * The view-model factory of an injected activity. Injected view models would be created by a
     * factory over the component's view-model map; the app injects none, so the activity's own
     * default factory serves every view model.
     */
    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity,
            ViewModelProvider.Factory delegateFactory) {
        return delegateFactory;
    }

    /** The view-model factory of an injected fragment; as for activities, the default one. */
    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment,
            ViewModelProvider.Factory delegateFactory) {
        return delegateFactory;
    }

    /**
     * Whether an injected fragment may return its host's context from getContext() before it is
     * attached (the old behaviour). The app's component binds no such switch, so the fix stays on:
     * a detached fragment has no context.
     */
    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return false;
    }
}
