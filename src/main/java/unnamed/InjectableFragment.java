/*
 * Injection base for GastownAlarmFragment: on attach, it wraps the framework context and fills the
 * fragment's fields from the component that bZ() returns. Attaching happens before onCreate, so
 * these fields are ready when onCreate and onViewCreated use them. Both onAttach overloads run the
 * same steps; the injected flag and the null check on the wrapper keep repeated runs from doing
 * the work again. The view model factory is wrapped in AlarmTabViewModelFactory, and getContext
 * and onGetLayoutInflater hand out FragmentInflaterContext wrappers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.google.common.base.Preconditions;
import javax.inject.Provider;

/**
 * Hilt base for {@link GastownAlarmFragment} that injects its fields when attached.
 */
abstract class InjectableFragment extends TabFragment {
  private ContextWrapper contextWrapper;
  /**
   * Holds the isFragmentGetContextFixDisabled result that getContext uses when the framework
   * context is null.
   */
  private boolean contextAvailable;
  private boolean injected;

  public InjectableFragment(TabType tab) {
    super(tab);
    contextAvailable = false;
    injected = false;
  }

  /**
   * Builds the wrapper once, from the current framework context.
   */
  private void attachContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new FragmentInflaterContext(context, this);
      contextAvailable = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void injectMembers() {
    // The flag keeps the fields from being replaced when attach runs again.
    if (!injected) {
      injected = true;
      Object component = bZ();
      // The cast ties this base to GastownAlarmFragment.
      GastownAlarmFragment frag = (GastownAlarmFragment) this;
      ApplicationComponent fragmentComponent = (ApplicationComponent) component;
      AppGraph singleton = fragmentComponent.appComponent;
      ActivityGraph activity = fragmentComponent.activityComponentSub;
      frag.layoutDirectionTracker = (LayoutDirectionTracker) activity.layoutDirectionTrackerProvider.get();
      frag.screenStateModel = (ScreenStateModel) singleton.screenStateModelProvider.get();
      // The tab screen's registries are set up during injection, as the other pages' bases do.
      UiRegistryInitializer.ensureInitialized(singleton);
      frag.promoController = (PromoController) activity.promoControllerProvider.get();
      frag.clock = (Clock) singleton.clockProvider.get();
      Provider settingsProvider = singleton.clockSettingsRepositoryProvider;
      frag.preferences = (ClockSettingsRepository) settingsProvider.get();
      frag.alarmEventHub = (AlarmTextLayout) singleton.alarmTextLayoutProvider.get();
      Provider lockControllerProvider = singleton.lockControllerProvider;
      frag.alarmListenerRegistry = (LockController) lockControllerProvider.get();
      Clock clock = (Clock) singleton.clockProvider.get();
      TaskDeps dependencies = (TaskDeps) singleton.appDependenciesProvider.get();
      // This is a second get from the same provider as alarmListenerRegistry, used here for the
      // item factory.
      LockController lockController = (LockController) lockControllerProvider.get();
      PageCacheProvider datePatternProvider = singleton.pageCacheProvider();
      PairSupplier pairSupplier = singleton.pairSupplier();
      AlarmDateFormats datePatterns = datePatternProvider.get();
      StateHolder pair = pairSupplier.get();
      ClockSettingsRepository settings = (ClockSettingsRepository) settingsProvider.get();
      Provider dateNameCacheProvider = singleton.localizedDateNameCacheProvider;
      LocalizedDateNameCache dateNameCache = (LocalizedDateNameCache) dateNameCacheProvider.get();
      // The item factory receives instances resolved once here.
      frag.itemFactory = new AlarmItemHolderFactory(clock, dependencies, lockController, datePatterns, pair, settings);
      // The row factory receives providers rather than values, so buildAlarmItems resolves a clock
      // for each row when the list is built.
      frag.rowFactory = new AlarmRowFactory(singleton.clockProvider, dateNameCacheProvider, pairSupplier, singleton.defaultRingtoneProvider);
      frag.ioDispatcher = (TaskDeps) singleton.appDependenciesProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper kept from an earlier attach must point at the same activity; a retained fragment
    // moved to a new activity fails here.
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentKeeper.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    attachContextWrapper();
    injectMembers();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The alarm tab's view models (BannerViewModel) take injected arguments.
    return HiltInjectionHelper.getFragmentFactory(this, new AlarmTabViewModelFactory(
        ((ApplicationComponent) bZ()).appComponent, super.getDefaultViewModelProviderFactory()));
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a FragmentInflaterContext around the default inflater.
    return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    attachContextWrapper();
    injectMembers();
  }

  @Override
  public final Context getContext() {
    // Without a framework context, null is returned unless contextAvailable is set; otherwise the
    // wrapper is returned, created if needed.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }
}
