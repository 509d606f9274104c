package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import com.google.common.base.Preconditions;

/**
 * The component manager of an injected fragment: builds the fragment's component (an
 * ApplicationComponent, the fragment-level component, over the host activity's ActivityGraph) on
 * first use and keeps it for the fragment's life. The fragment calls b() when it is attached.
 */
public final class FragmentComponentKeeper {
    private final Fragment fragment;
    private final Object componentLock = new Object();
    private volatile ApplicationComponent component;

    public FragmentComponentKeeper(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The activity under a (possibly wrapped) context, or null when there is none. */
    public static Activity findActivity(Context context) {
        Context unwrapped = context;
        while (unwrapped instanceof ContextWrapper) {
            if (unwrapped instanceof Activity) {
                return (Activity) unwrapped;
            }
            unwrapped = ((ContextWrapper) unwrapped).getBaseContext();
        }
        return null;
    }

    /** The fragment's component, built on first use. */
    public final Object bZ() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    /** onAttach: the fragment has its host now, so its component can be (and is) built. */
    public final void b() {
        bZ();
    }

    private ApplicationComponent createComponent() {
        Object host = this.fragment.getHost();
        Preconditions.checkState(host != null, "Hilt Fragments must be attached before creating the component.");
        Preconditions.checkState(host instanceof HasComponent,
                "Hilt Fragments must be attached to an injected Activity. Found: " + host.getClass());
        Object parent = ((HasComponent) host).bZ();
        Preconditions.checkState(parent instanceof ActivityGraph,
                "The host activity's component is not an activity component: " + parent);
        return new ApplicationComponent((ActivityGraph) parent, this.fragment);
    }
}
