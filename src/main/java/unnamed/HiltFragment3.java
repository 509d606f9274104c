/*
 * Fragment base that wraps its context in a FragmentInflaterContext, lazily builds one
 * FragmentComponentKeeper per fragment, and injects dependencies once on attach. Either onAttach
 * overload runs initContext, then bY().b(), then inject, so the wrapper and component manager
 * exist before injection reads them. inject pulls three StateHolders and a ResourceHolder from the
 * ApplicationComponent returned by bZ() and writes them into fields of TimerSetupFragment2.
 * getContext and onGetLayoutInflater hand out the wrapping context instead of the raw one.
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

public class HiltFragment3 extends Fragment implements HasComponent {
    private ContextWrapper contextWrapper;
    /**
     * volatile is required by the double-checked locking in bY(), so a thread that skips the lock
     * never sees a half-built manager.
     */
    private volatile FragmentComponentKeeper componentManager;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context
     * becomes null.
     */
    private boolean disableGetContext;
    private final Object componentLock;
    private boolean injected;

    public HiltFragment3() {
        super();
        this.disableGetContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = new FragmentInflaterContext(context, this);
            // The flag is read only when the wrapper is first created, so later changes to that
            // setting have no effect on this fragment.
            this.disableGetContext = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltInjectionHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; reattaching to a
        // different activity fails this check with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentKeeper.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        // The component manager must be prepared before inject calls bZ(), which reads through it.
        this.bY().b();
        this.inject();
    }

    @Override
    public final Object bZ() {
        return this.bY().bZ();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater av = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned around a fresh wrapper, so views inflated by this fragment see
        // the wrapped context.
        return av.cloneInContext(new FragmentInflaterContext(av, this));
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContext();
        this.bY().b();
        this.inject();
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null, unless the fix is disabled, in which case an
        // earlier wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public final FragmentComponentKeeper bY() {
        // The first check avoids taking the lock once the manager exists; the second, inside the
        // lock, stops two threads from each creating one.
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
        // The guard keeps injection to a single run even though onAttach can run more than once.
        if (!(this.injected)) {
            this.injected = true;
            final Object generated = this.bZ();
            // The cast ties injection to TimerSetupFragment2; any other subclass would fail here
            // with ClassCastException.
            final TimerSetupFragment2 fragment = (TimerSetupFragment2)this;
            fragment.firstStateHolder = (StateHolder)((ApplicationComponent)generated).firstStateHolderProvider.b();
            fragment.secondStateHolder = (StateHolder)((ApplicationComponent)generated).secondStateHolderProvider.b();
            fragment.thirdStateHolder = (StateHolder)((ApplicationComponent)generated).thirdStateHolderProvider.b();
            fragment.resourceHolder = (ResourceHolder)((ApplicationComponent)generated).resourceHolderProvider.b();
            ((ApplicationComponent)generated).injectionCallback.onInjected();
        }
    }
}
