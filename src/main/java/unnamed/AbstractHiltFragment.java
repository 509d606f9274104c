/*
 * Gives a tab fragment a wrapped context and one-time member injection on attach. Both onAttach
 * overloads build the context wrapper first, then call injectMembers, which reads providers from
 * the component that bZ returns and writes them into fields of TimerListFragment. The injected
 * flag makes every later attach skip injection. getContext returns the one cached wrapper, while
 * onGetLayoutInflater builds a new wrapper on each call. Because injectMembers casts this to
 * TimerListFragment, any other subclass fails with ClassCastException on attach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.google.common.base.Preconditions;

abstract class AbstractHiltFragment extends TabFragment {
    private ContextWrapper contextWrapper;
    private boolean hasContextFallback = false;
    /**
     * Both onAttach overloads call injectMembers, so this flag keeps the provider reads to one run
     * per instance.
     */
    private boolean injected = false;

    public AbstractHiltFragment(TabType tabType) {
        super(tabType);
    }

    private final void initContextWrapper() {
        // Built once. The flag from klv.j is captured at the same time, so bx() can still return
        // the wrapper when super.getContext() is null.
        if (this.contextWrapper == null) {
            Context context = super.getContext();

            this.contextWrapper = new FragmentInflaterContext(context, this);
            this.hasContextFallback = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectMembers() {
        if (injected) {
            return;
        }

        injected = true;
        // The component must be an ApplicationComponent. Activity-scoped values come from
        // activityComponentSub and application-scoped values come from appComponent.
        Object generatedComponent = bZ();
        TimerListFragment frag = (TimerListFragment)this;
        ApplicationComponent appComp = (ApplicationComponent)generatedComponent;
        AppGraph appSubComp = appComp.appComponent;
        ActivityGraph activityComp = appComp.activityComponentSub;
        frag.layoutDirectionTracker = (LayoutDirectionTracker) activityComp.layoutDirectionTrackerProvider.get();
        frag.screenStateModel = (ScreenStateModel) appSubComp.screenStateModelProvider.get();
        UiRegistryInitializer.ensureInitialized(appSubComp);
        frag.promoController = (PromoController) activityComp.promoControllerProvider.get();
        frag.clock = (Clock) appSubComp.clockProvider.get();
        frag.clockSettings = (ClockSettingsRepository) appSubComp.clockSettingsRepositoryProvider.get();
        frag.mediaSessionBinder = (MediaSessionBinder) appSubComp.mediaSessionBinderProvider.get();
        frag.timerEvents = (TimerModel) appSubComp.timerModelProvider.get();
        // Unlike the fields above, this stores what timerSetupUiControllerProvider() returns, with
        // no get call.
        frag.timerSetupUiControllerProvider = appSubComp.timerSetupUiControllerProvider();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because the wrapper is still null. A later attach must pass the
        // same activity that the existing wrapper resolves to. The wrapper is built only after
        // this check.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentKeeper.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);

        // Each call wraps the inflater's own context in a new FragmentInflaterContext, separate
        // from the cached contextWrapper, and clones the inflater onto that context.
        return base.cloneInContext(new FragmentInflaterContext(base, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        injectMembers();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fallback flag is false.
        // Otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() != null || hasContextFallback) {
            initContextWrapper();

            return contextWrapper;
        }
        
        return null;
    }
}
