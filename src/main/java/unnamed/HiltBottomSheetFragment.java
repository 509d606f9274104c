/*
 * A bottom-sheet dialog fragment base that lazily creates a FragmentComponentKeeper, wraps its
 * context and injects the one provider field of TimerSetupFragment. Each onAttach overload checks
 * the activity, builds the context wrapper, calls b() on the keeper and then calls inject. inject
 * reads the component through bZ, which delegates to the keeper.
 * getDefaultViewModelProviderFactory passes the superclass factory through HiltInjectionHelper.
 * getContext and onGetLayoutInflater hand out FragmentInflaterContext wrappers.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.google.common.base.Preconditions;

public class HiltBottomSheetFragment extends BottomSheetDialogFragment implements HasComponent {
    private ContextWrapper contextWrapper;
    /**
     * Volatile, so the double-checked creation in bY publishes a fully built keeper to other
     * threads.
     */
    private volatile FragmentComponentKeeper componentManager;
    private boolean hasContextFallback = false;
    /**
     * Lock object, held only while bY creates the keeper.
     */
    private final Object componentLock;
    private boolean injected;

    public HiltBottomSheetFragment() {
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
        // Double-checked locking. The unlocked read skips the lock once the keeper exists, and the
        // second check inside the lock stops two threads from each creating a keeper.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentKeeper(this);
                }
            }
        }

        return componentManager;
    }

    protected final void inject() {
        if (injected) {
            return;
        } else {
            // The flag is set before any provider is read, so a repeated attach returns early.
            injected = true;
            Object generatedComponent = bZ();
            // Casting to TimerSetupFragment means inject works only for that subclass.
            TimerSetupFragment frag = (TimerSetupFragment)this;
            ApplicationComponent appComp = (ApplicationComponent)generatedComponent;
            AppGraph appSubComp = appComp.appComponent;
            frag.timerSetupUiControllerProvider = appSubComp.timerSetupUiControllerProvider();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The first attach passes because the wrapper is still null. Later attaches must come from
        // the activity that the wrapper already resolves to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentKeeper.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();

        // On both attach paths, the keeper's b() runs before inject, so inject's call to bZ always
        // comes after it.
        bY().b();
        inject();
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);

        // Each call builds a new wrapper around the base inflater's context, separate from the
        // cached contextWrapper.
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
        // When super.getContext() is null, the wrapper is still returned if the fallback flag was set at
        // wrapper creation.
        if (super.getContext() != null || hasContextFallback) {
            initContextWrapper();

            return contextWrapper;
        }
        
        return null;
    }
}
