/*
 * Fragment base that swaps in a FragmentInflaterContext wrapper for its context, keeps one
 * FragmentComponentKeeper per instance, and on attach fills a StopwatchControlsFragment's event
 * tracker and stopwatch model from the application component. Both onAttach overloads follow the
 * same order: build the context wrapper, call b() on the keeper, then inject. getContext and
 * onGetLayoutInflater both give out the wrapper, so code and inflated views see the same context.
 * The injected flag stops a second attach from injecting again.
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

public class BaseStopwatchFragment extends Fragment implements HasComponent {

    /**
     * Built on the first ensureContextWrapper call and never reset afterwards, so one wrapper
     * serves every later getContext call.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that a thread that sees a non-null keeper also sees it fully constructed. This
     * is what makes the unlocked first check in bY correct.
     */
    private volatile FragmentComponentKeeper componentManager;
    private final Object lock = new Object();
    /**
     * Set when the wrapper is built. While it is true, getContext still returns the wrapper after
     * super.getContext() has become null.
     */
    private boolean isBaseContextValid = false;
    private boolean injected = false;

    /**
     * Only the first call has any effect. It fixes both the wrapper and isBaseContextValid from
     * whatever base context exists at that moment.
     */
    private final void ensureContextWrapper() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new FragmentInflaterContext(superContext, this);
            isBaseContextValid = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public BaseStopwatchFragment() {}

    @Override
    public final Context getContext() {
        // Before attach the base context is null and the flag is false, so callers get null and no
        // wrapper is built around a null context.
        if (super.getContext() == null && !isBaseContextValid) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The keeper's b() runs before injectMembers, which reads its component back from this
        // same keeper through bZ().
        FragmentComponentKeeper manager = bY();
        manager.b();
        injectMembers();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltInjectionHelper.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = componentContext;
        // Allows a repeated attach only to the same activity. If a wrapper already exists, the
        // activity found from it must be the one passed in, otherwise IllegalStateException is
        // thrown.
        Preconditions.checkState(
                context == null || FragmentComponentKeeper.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        bY().b();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned into the FragmentInflaterContext context, so views inflated by this fragment see the
        // wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
    }

    @Override
    public final FragmentComponentKeeper bY() {
        // Double-checked locking on a volatile field creates at most one FragmentComponentKeeper, even with concurrent
        // callers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentKeeper(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    /**
     * The flag is set before anything is resolved, so a throw partway through does not lead to a
     * retry later. The cast means the concrete instance must be a StopwatchControlsFragment, or a
     * ClassCastException is thrown.
     */
    protected final void injectMembers() {
        if (!injected) {
            injected = true;
            Object component = bZ();
            StopwatchControlsFragment fragment = (StopwatchControlsFragment) this;
            AppGraph appComponent = ((ApplicationComponent) component).appComponent;
            fragment.eventTracker = (ClearcutEventTrackerImpl) appComponent.clearcutEventTrackerImplProvider.get();
            fragment.stopwatchModel = (StopwatchModel) appComponent.stopwatchModelProvider.get();
        }
    }
}
