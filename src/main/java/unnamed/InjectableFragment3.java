/*
 * Fragment base that lazily builds one component holder per fragment, wraps the host context in a
 * fragment-scoped wrapper, and runs injection once on attach. Both onAttach overloads follow the
 * same order: create the wrapper, validate the holder, then call inject(). getContext and the
 * layout inflater hand out fragment-scoped contexts instead of the raw host context. The holder is
 * created lazily and shared by every caller through the volatile field guarded by componentLock.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

class InjectableFragment3 extends BaseFragment implements ComponentOwner {

    private boolean injected = false;

    private boolean contextRetrieved = false;
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();
    private volatile FragmentComponentHolder componentManager;

    public InjectableFragment3() {}

    protected final void inject() {
        // The flag is set before the component is built, so a later attach, or a second overload
        // call during the same attach, skips injection.
        if (!injected) {
                injected = true;
                generatedComponent();
                InjectedFragment fragment = (InjectedFragment) this;
        }
    }

    @Override
    public final FragmentComponentHolder getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the holder exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return componentManager;
    }

    private final void initContext() {
        // Only the first call builds the wrapper and reads the helper flag; later calls keep that
        // wrapper even if the host context changes.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new FragmentScopedContextWrapper(context, this);

            contextRetrieved = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A null wrapper means this is the first attach; otherwise the activity behind the
        // existing wrapper must be this one, or checkState fails with the message below.
        boolean valid = contextWrapper == null
                || FragmentComponentHolder.findActivity(contextWrapper) == activity;

        Checks.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        initContext();
        getComponentManager().validate();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        getComponentManager().validate();
        inject();
    }

    @Override
    public final Context getContext() {
        // Before any attach, contextRetrieved is still false, so a null host context gives null.
        // If the helper returned true during an earlier attach, the existing wrapper is returned
        // even after the host context becomes null.
        if (super.getContext() == null && !contextRetrieved) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a scoped wrapper makes inflated views see the fragment-scoped
        // context instead of the plain activity one.
        return inflater.cloneInContext(new FragmentScopedContextWrapper(inflater, this));
    }

    @Override
    public final DefaultFactoryProvider getDefaultViewModelProviderFactory() {
        // The helper is given the superclass default factory and returns the factory this fragment
        // uses for view models.
        return HiltInjectionHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
