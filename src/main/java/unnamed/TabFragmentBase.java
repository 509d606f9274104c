/*
 * Abstract TabFragment base for a StopwatchFragment. It wraps the fragment's context in a
 * FragmentInflaterContext and, on attach, injects many fields from the application and activity
 * components. Unlike the fragment bases that own a keeper, it calls no b() on attach: both
 * onAttach overloads just build the wrapper and inject. The component comes from bZ(), which is
 * inherited. The injected flag limits injection to one run per instance.
 */
package unnamed;
import java.util.concurrent.ScheduledExecutorService;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.google.common.base.Preconditions;

public abstract class TabFragmentBase extends TabFragment {
    /**
     * Built on the first ensureContextWrapper call, then returned by every getContext call from
     * that point on.
     */
    private ContextWrapper componentContext;
    /**
     * While true, getContext returns the wrapper even if the base context is null at the time of
     * the call.
     */
    private boolean isBaseContextValid = false;

    private boolean injected = false;

    public TabFragmentBase(TabType tabType) {
        super(tabType);
    }

    /**
     * Later calls do nothing, so the wrapper and the flag both reflect the base context seen on
     * the first call.
     */
    private final void ensureContextWrapper() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new FragmentInflaterContext(superContext, this);
            isBaseContextValid = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach both checks fail and null is returned, so no wrapper is built around a
        // null context.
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
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A repeat attach must be to the activity that the existing wrapper resolves to, otherwise
        // IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentKeeper.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Clones whatever super.bq returns, so the inflater from TabFragment is the base for the
        // FragmentInflaterContext wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
    }

    @Override
    public final void injectMembers() {
        if (!injected) {
            injected = true;
            Object component = bZ();
            StopwatchFragment stopwatchFragment = (StopwatchFragment) this;
            ApplicationComponent applicationComponent = (ApplicationComponent) component;
            AppGraph appComponent = applicationComponent.appComponent;
            ActivityGraph activityComponentSub = applicationComponent.activityComponentSub;
            // Activity-scoped values, such as the layout direction tracker and the promo
            // controller, come from activityComponentSub. App-scoped values come from
            // appComponent.
            stopwatchFragment.layoutDirectionTracker = (LayoutDirectionTracker) activityComponentSub.layoutDirectionTrackerProvider.get();
            stopwatchFragment.screenStateModel = (ScreenStateModel) appComponent.screenStateModelProvider.get();
            // The tab screen's registries are set up during injection, after screenStateModel and
            // before the remaining fields are resolved.
            UiRegistryInitializer.ensureInitialized(appComponent);
            stopwatchFragment.promoController = (PromoController) activityComponentSub.promoControllerProvider.get();
            stopwatchFragment.clock = (Clock) appComponent.clockProvider.get();
            stopwatchFragment.clockSettings = (ClockSettingsRepository) appComponent.clockSettingsRepositoryProvider.get();
            LapAdapterDependencies lapAdapterDependencies = applicationComponent.lapAdapterDependencies;
            // Each injection gets a new formatter from LapAdapterDependencies.get().
            StopwatchTimeFormatter stateHolder = lapAdapterDependencies.get();
            stopwatchFragment.timeFormatter = stateHolder;
            ScheduledExecutorService blockingExecutor = (ScheduledExecutorService) appComponent.uiScheduledExecutorProvider.get();
            stopwatchFragment.uiExecutor = blockingExecutor;
            // The mixin is taken from the application component's provider and stored for the
            // fragment to use.
            ScreenWakeMixin screenWakeMixin = (ScreenWakeMixin) applicationComponent.screenWakeMixinProvider.get();
            stopwatchFragment.screenWakeMixin = screenWakeMixin;
            StopwatchModel stopwatchModel = (StopwatchModel) appComponent.stopwatchModelProvider.get();
            stopwatchFragment.stopwatchModel = stopwatchModel;
        }
    }
}
