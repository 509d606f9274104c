/*
 * Gives a tab fragment a wrapped context and fills its dependencies from the component graph.
 * Either onAttach overload builds the FragmentInflaterContext once and then runs injection, which
 * a flag limits to the first call. getContext and onGetLayoutInflater hand out the wrapper rather
 * than the raw host context, so views and callers see the same wrapped context.
 */
package unnamed;
import com.google.common.base.Preconditions;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import java.util.Optional;

/**
 * Base fragment that wraps its context in a FragmentInflaterContext and injects its fields once.
 */
abstract class FragmentBase2 extends TabFragment {

    /**
     * Created on the first attach or getContext call that finds it null, then reused.
     */
    private ContextWrapper contextWrapper;
    /**
     * When false, getContext returns null while the fragment has no host context, instead of
     * handing out a wrapper.
     */
    private boolean contextAttached;
    private boolean injected;

    public FragmentBase2(TabType tab) {
        super(tab);
        this.contextAttached = false;
        this.injected = false;
    }

    /**
     * Builds the wrapper at most once and reads the flag from the host context at the same moment,
     * so later getContext calls know how to behave when detached.
     */
    private final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new FragmentInflaterContext(context, this);
            this.contextAttached = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectMembers() {
        // The flag is set before any provider is read, so a later call does nothing even if this
        // pass throws part way.
        if (!this.injected) {
            this.injected = true;
            Object component = this.bZ();
            // Only WorldClockFragment instances pass this cast; any other subclass throws
            // ClassCastException here.
            WorldClockFragment fragment = (WorldClockFragment) this;
            ApplicationComponent fragmentComponent = (ApplicationComponent) component;
            AppGraph appComponent = fragmentComponent.appComponent;
            SharedHolder contextHolder = appComponent.applicationContextHolder();
            ActivityGraph activityComponent = fragmentComponent.activityComponentSub;
            fragment.layoutDirectionTracker = (LayoutDirectionTracker) activityComponent.layoutDirectionTrackerProvider.get();
            fragment.screenStateModel = (ScreenStateModel) appComponent.screenStateModelProvider.get();
            UiRegistryInitializer.ensureInitialized(appComponent);
            fragment.promoController = (PromoController) activityComponent.promoControllerProvider.get();
            fragment.clock = (Clock) appComponent.clockProvider.get();
            fragment.timeSource = appComponent.timeSource();
            fragment.clockController = (ClearcutEventTrackerImpl) appComponent.clearcutEventTrackerImplProvider.get();
            fragment.clockFeatures = appComponent.pageCacheProvider().get();
            fragment.clockListener = (MediaSessionBinder) appComponent.clockListenerProvider.get();
            fragment.cityNavigator = appComponent.pairSupplier().get();
            fragment.eventBus = (AlarmTextLayout) appComponent.alarmTextLayoutProvider.get();
            fragment.settingsListener = (MediaSessionBinder) appComponent.settingsListenerProvider.get();
            // The feature is wrapped in an Optional, checked as present, then wrapped again. get
            // on the outer Optional returns the inner one, so optionalLauncher holds an Optional
            // containing the feature.
            final Optional of = Optional.of(new WeatherIntentsFeatureImpl(0));
            Intrinsics.checkNotNullExpressionValue(of, "of(...)");
            ServiceLocator.checkPresent(of);
            final Optional compiledImpl = Optional.of(of);
            Intrinsics.checkNotNullParameter(compiledImpl, "compiledImpl");
            compiledImpl.isPresent();
            fragment.optionalLauncher = (Optional) compiledImpl.get();
            fragment.settings = (ClockSettingsRepository) appComponent.clockSettingsRepositoryProvider.get();
            fragment.pendingTimeZone = appComponent.activityContextFactory().get();
            fragment.timeZoneStore = ((ClockStateProvider) appComponent.clockStateProvider).get();
            Object context = contextHolder.value;
            fragment.emptyState = new ResourceHolder((Context) context);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A wrapper already bound to a different activity means the fragment moved between hosts;
        // checkState then throws IllegalStateException with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentKeeper.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a FragmentInflaterContext, so views inflated for this
        // fragment receive the wrapped context.
        return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectMembers();
    }

    @Override
    public final Context getContext() {
        // Once detached, super.getContext() is null. With the flag false this returns null; with
        // it true, the wrapper is returned.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }
}
