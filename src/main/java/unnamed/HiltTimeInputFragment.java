/*
 * Base fragment that wraps its context in a FragmentInflaterContext and fills the
 * formattedStringModel field of TimeInputFragment from the component returned by bZ(). On either
 * onAttach it builds the wrapper, lazily creates a FragmentComponentKeeper, calls b() on it and
 * then injects once. The ViewModel factory is routed through HiltInjectionHelper and the layout
 * inflater through the same wrapper type.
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

public class HiltTimeInputFragment extends Fragment implements HasComponent {
    /**
     * Created once by ensureContext and then reused, so getContext returns this wrapper instead of
     * the raw host context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in bY sees a fully built keeper.
     */
    private volatile FragmentComponentKeeper componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Read from HiltInjectionHelper when the wrapper is first built; when true, getContext returns
     * the wrapper even after the host context is gone.
     */
    private boolean disableGetContextFix = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltInjectionHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        bY().b();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach or on a re-attach to the same activity; a different activity
        // fails the state check with this message.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentKeeper.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        bY().b();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the wrapping context instead of the inflater's
        // own.
        return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With no host context the fragment is not attached, so null is returned unless the fix is
        // disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    private final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentInflaterContext(super.getContext(), this);
            this.disableGetContextFix = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final FragmentComponentKeeper bY() {
        // Double-checked locking: the keeper is built at most once even if several threads call bY
        // together.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentKeeper(this);
                }
            }
        }
        return this.componentManager;
    }

    protected final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The instance is cast to TimeInputFragment and the component to ApplicationComponent,
            // so injection only works for that subclass and that component type.
            Object component = bZ();
            ((TimeInputFragment) this).formattedStringModel = (LocalizedDateNameCache) ((ApplicationComponent) component).appComponent.localizedDateNameCacheProvider.get();
        }
    }
}
