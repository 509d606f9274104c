/*
 * Abstract DeskClockFragment base for a TimerFragment. It wraps the fragment's context in a
 * FragmentInflaterContext and, on attach, injects layout, settings, analytics, media session and
 * timer model fields. Both onAttach overloads build the wrapper and then inject. There is no
 * keeper call, and the component comes from the inherited bZ(). getContext returns null before
 * attach and the same wrapper afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.google.common.base.Preconditions;

abstract class TimerFragmentBase extends DeskClockFragment {
    /**
     * Null until the first ensureContextWrapper call, then fixed for every later getContext call.
     */
    private ContextWrapper componentContext;

    /**
     * While true, getContext returns the wrapper even when the base context is null.
     */
    private boolean isBaseContextValid = false;

    private boolean injected = false;

    public TimerFragmentBase(TabType tabType) {
        super(tabType);
    }

    /**
     * Idempotent, so the first base context seen is the one that gets wrapped.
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
        // Prevents a wrapper around a null base context before attach.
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
        // Fails with IllegalStateException when an existing wrapper resolves to a different
        // activity than the one being attached.
        Preconditions.checkState(contextWrapper == null || FragmentComponentKeeper.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Clones the inflater from super.bq into the FragmentInflaterContext context.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
    }

    @Override
    public final void injectMembers() {
        if (!injected) {
            injected = true;
            Object component = bZ();
            TimerFragment timerFragment = (TimerFragment) this;
            ApplicationComponent applicationComponent = (ApplicationComponent) component;
            AppGraph appComponent = applicationComponent.appComponent;
            // Activity-scoped objects come from activityComponentSub, and app-wide ones from
            // appComponent.
            ActivityGraph activityComponentSub = applicationComponent.activityComponentSub;
            timerFragment.layoutDirectionTracker = (LayoutDirectionTracker) activityComponentSub.layoutDirectionTrackerProvider.get();
            timerFragment.screenStateModel = (ScreenStateModel) appComponent.screenStateModelProvider.get();
            // The tab screen's registries are set up during injection, after screenStateModel and
            // before the remaining fields are resolved.
            UiRegistryInitializer.ensureInitialized(appComponent);
            timerFragment.promoController = (PromoController) activityComponentSub.promoControllerProvider.get();
            timerFragment.clock = (Clock) appComponent.clockProvider.get();
            timerFragment.clockSettings = (ClockSettingsRepository) appComponent.clockSettingsRepositoryProvider.get();
            ClearcutEventTrackerImpl clearcutEventTrackerImpl = (ClearcutEventTrackerImpl) appComponent.clearcutEventTrackerImplProvider.get();
            timerFragment.analytics = clearcutEventTrackerImpl;
            MediaSessionBinder mediaSessionBinder = (MediaSessionBinder) appComponent.mediaSessionBinderProvider.get();
            timerFragment.mediaSessionBinder = mediaSessionBinder;
            // The timerRepository field is assigned the model from timerModelProvider.
            TimerModel ttController = (TimerModel) appComponent.timerModelProvider.get();
            timerFragment.timerRepository = ttController;
        }
    }
}
