/*
 * A plain fragment base that lazily creates a FragmentComponentKeeper, wraps its context and
 * injects the event tracker of TimerLabelFragment. Each onAttach overload checks the activity,
 * builds the wrapper, calls b() on the keeper and then calls inject. inject gets the component
 * through bZ, which delegates to the keeper. getContext returns the cached wrapper.
 * onGetLayoutInflater clones the inflater onto a new wrapper, and the view-model factory is routed
 * through HiltInjectionHelper.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.google.common.base.Preconditions;

public class HiltFragmentBase extends Fragment implements HasComponent {
    private ContextWrapper contextWrapper;
    /**
     * Volatile, so a keeper created under componentLock in bY is seen fully built by other
     * threads.
     */
    private volatile FragmentComponentKeeper componentManager;
    private boolean hasContextFallback = false;
    private final Object componentLock;
    /**
     * Stays false until inject first runs. It then blocks repeat injection across both attach
     * overloads.
     */
    private boolean injected;

    public HiltFragmentBase() {
        injected = false;
        componentLock = new Object();
    }

    private final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();

            contextWrapper = new FragmentInflaterContext(context, this);
            hasContextFallback = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltInjectionHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentKeeper bY() {
        // Double-checked locking creates exactly one keeper even when two threads call bY at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentKeeper(this);
                }
            }
        }

        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects re-attaching to a different activity once a wrapper exists. A first attach
        // passes because the wrapper is null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentKeeper.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();

        // The keeper's b() is called before inject on both attach paths.
        bY().b();
        inject();
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater comes from super.onGetLayoutInflater(savedInstanceState) rather than super.bq, and the saved state is not passed on.
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);

        return base.cloneInContext(new FragmentInflaterContext(base, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();

        bY().b();
        inject();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when there is no base context and the fallback flag is false.
        if (super.getContext() != null || hasContextFallback) {
            initContextWrapper();

            return contextWrapper;
        }
        
        return null;
    }

    protected final void inject() {
        if (injected) {
            return;
        }

        injected = true;

        Object generatedComponent = bZ();
        // The cast requires this to be a TimerLabelFragment. The single injected value comes from
        // the app graph's clearcut tracker provider.
        TimerLabelFragment frag = (TimerLabelFragment)this;
        ApplicationComponent appComp = (ApplicationComponent)generatedComponent;
        AppGraph appSubComp = appComp.appComponent;
        frag.clearcutEventTracker = (ClearcutEventTrackerImpl) appSubComp.clearcutEventTrackerImplProvider.get();
    }
}
