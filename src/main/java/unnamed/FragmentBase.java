/*
 * Fragment base for a StopwatchLapFragment. It wraps the fragment's context in a
 * FragmentInflaterContext, creates a single FragmentComponentKeeper lazily, and on attach injects
 * the lap adapter factory, stopwatch model, clock and UI executor. Both onAttach overloads build
 * the wrapper, call the keeper's b(), then inject, in that order. getContext returns null until a
 * base context exists, and after that it always returns the same wrapper.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;
import java.util.concurrent.ScheduledExecutorService;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.google.common.base.Preconditions;
import javax.inject.Provider;

public class FragmentBase extends Fragment
    implements HasComponent {
    public FragmentBase() {}


    /**
     * Null until ensureContextWrapper first runs. After that it is the fixed context for every
     * getContext call and is never replaced.
     */
    private ContextWrapper componentContext;
    private final Object lock = new Object();
    private boolean injected = false;
    /**
     * Volatile, so the unlocked null check in bY never sees a partly built keeper.
     */
    private volatile FragmentComponentKeeper componentManager;

    /**
     * Taken from HiltInjectionHelper at the moment the wrapper is built. While true, getContext
     * keeps returning the wrapper even when the base context is null.
     */
    private boolean isBaseContextValid = false;

    /**
     * Idempotent. A later call with a different base context keeps the first wrapper.
     */
    private final void ensureContextWrapper() {
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = new FragmentInflaterContext(baseContext, this);
            isBaseContextValid = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltInjectionHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException if a wrapper already exists and points to a different
        // activity than the one being attached.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentKeeper.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        bY().b();
        injectMembers();
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle arguments) {
        // Views inflated by this fragment get the FragmentInflaterContext context.
        LayoutInflater inflater = super.onGetLayoutInflater(arguments);
        ContextWrapper contextWrapper = new FragmentInflaterContext(inflater, this);
        return inflater.cloneInContext(contextWrapper);
    }

    @Override
    public final Context getContext() {
        // Returning null here keeps a wrapper from being created around a null base context before
        // attach.
        if (super.getContext() == null && !isBaseContextValid) return null;
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The keeper's b() must run before injectMembers, because injection asks the same keeper
        // for its component.
        FragmentComponentKeeper manager = bY();
        manager.b();
        injectMembers();
    }

    @Override
    public final FragmentComponentKeeper bY() {
        // Double-checked locking on a volatile field creates at most one FragmentComponentKeeper.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentKeeper(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Runs only once per instance because the flag is set first. The cast means this must be a
     * StopwatchLapFragment.
     */
    protected final void injectMembers() {
        if (!injected) {
            injected = true;
            Object component = bZ();
            StopwatchLapFragment fragment = (StopwatchLapFragment) this;
            ApplicationComponent applicationComponent = (ApplicationComponent) component;
            AppGraph appComponent = applicationComponent.appComponent;
            // The same provider is given to the adapter factory and also used for the direct
            // stopwatchModel lookup below.
            Provider stopwatchModelProvider = appComponent.stopwatchModelProvider;

            // A new LapAdapterFactory is made on each injection from the component's
            // lapAdapterDependencies and the stopwatch model provider.
            fragment.gastownStopwatchLapAdapterFactory = new LapAdapterFactory(applicationComponent.lapAdapterDependencies, stopwatchModelProvider);
            fragment.stopwatchModel = (StopwatchModel) stopwatchModelProvider.get();
            fragment.clock = (Clock) appComponent.clockProvider.get();
            fragment.uiScheduledExecutor = (ScheduledExecutorService) appComponent.uiScheduledExecutorProvider.get();
        }
    }
}
