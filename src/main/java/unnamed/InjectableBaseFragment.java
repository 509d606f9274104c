/*
 * Fragment base for the bedtime tab. It wraps its context in a FragmentInflaterContext and, on
 * first attach, injects the bedtime fragment's dependencies from the application component. Both
 * onAttach overloads build the wrapper before injecting, and the injected flag limits injection to
 * once. Injection reads objects from the app graph and the activity subcomponent and assembles the
 * card builders and schedule card the fragment uses. getContext and onGetLayoutInflater hand out
 * the wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import javax.inject.Provider;

abstract class InjectableBaseFragment extends TabFragment {
  private ContextWrapper componentContext;
  /**
   * Copied from HiltInjectionHelper when the wrapper is built; getContext uses it to decide
   * whether to return null while the fragment has no context.
   */
  private boolean contextInjected = false;
  private boolean injected = false;

  public InjectableBaseFragment(TabType tabType) {
    super(tabType);
  }

  /**
   * Builds the wrapper only once; a later call keeps the first wrapper.
   */
  private final void initComponentContext() {
    if (this.componentContext == null) {
      Context context = super.getContext();
      this.componentContext = new FragmentInflaterContext(context, this);
      this.contextInjected = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void injectMembers() {
    // Keeps the second onAttach overload from injecting again.
    if (!this.injected) {
      this.injected = true;
      Object generated = this.bZ();
      // The cast ties this base to BedtimeFragment; any other subclass fails here with
      // ClassCastException.
      BedtimeFragment fragment = (BedtimeFragment) this;
      ApplicationComponent component = (ApplicationComponent) generated;
      AppGraph appComponent = component.appComponent;
      SharedHolder sharedHolder = appComponent.applicationContextHolder();
      ActivityGraph activitySub = component.activityComponentSub;
      fragment.layoutDirectionTracker = (LayoutDirectionTracker) activitySub.layoutDirectionTrackerProvider.get();
      fragment.screenStateModel = (ScreenStateModel) appComponent.screenStateModelProvider.get();
      UiRegistryInitializer.ensureInitialized(appComponent);
      fragment.promoController = (PromoController) activitySub.promoControllerProvider.get();
      fragment.clock = (Clock) appComponent.clockProvider.get();
      fragment.featureFlags = appComponent.getFeatureFlags();
      fragment.eventLogger = (ClearcutEventTrackerImpl) appComponent.clearcutEventTrackerImplProvider.get();
      Provider statePairProvider;
      Provider bedtimeProvider;
      Provider nameCacheProvider;
      // The provider references captured in these arguments are reused below for the bedtime
      // model, the state holder and the name cache.
      MetadataEntry metadataEntry = new MetadataEntry(appComponent.screenStateModelProvider,
          appComponent.clearcutEventTrackerImplProvider, appComponent.clockProvider,
          statePairProvider = appComponent.statePairProvider,
          bedtimeProvider = appComponent.bedtimeProvider,
          nameCacheProvider = appComponent.localizedDateNameCacheProvider);
      fragment.viewHolderFactoryBinder = new ViewHolderFactoryBinder(metadataEntry, 1);
      ScreenStateModel screenState = (ScreenStateModel) appComponent.screenStateModelProvider.get();
      Clock clock = (Clock) appComponent.clockProvider.get();
      AlarmDateFormats dateFormats = appComponent.pageCacheProvider().get();
      BackgroundExecutor executor = (BackgroundExecutor) appComponent.executorProvider.get();
      SharedHolder appContext = appComponent.appContextFactory().get();
      SharedHolder network = (SharedHolder) appComponent.networkHolderProvider.get();
      CalendarEventDao calendarEventDao = appComponent.getCalendarEventDao();
      Object context = sharedHolder.value;
      // The calendar model is built on each injection from the application context in the app
      // graph's context holder, not fetched from a provider.
      CalendarModel calendarModel =
          new CalendarModel((Context) context, executor, appContext, network, calendarEventDao);
      BedtimeModelImpl bedtimeModel = (BedtimeModelImpl) bedtimeProvider.get();
      fragment.calendarCardBuilder =
          new CalendarCardBuilder(screenState, clock, dateFormats, calendarModel, bedtimeModel, 1);
      Clock scheduleClock = (Clock) appComponent.clockProvider.get();
      StateHolder state = ((PairSupplier) statePairProvider).get();
      LocalizedDateNameCache nameCache = (LocalizedDateNameCache) nameCacheProvider.get();
      fragment.scheduleCard = new ScheduleCardModel(scheduleClock, state, nameCache);
      fragment.bedtimeModel = (BedtimeModelImpl) bedtimeProvider.get();
      fragment.loginChecker = (LoginChecker) appComponent.loginCheckerProvider.get();
      fragment.defaultRingtone = (DefaultRingtone) appComponent.defaultRingtoneProvider.get();
      fragment.contextSource = ((ContextSourceProvider) appComponent.contextSourceProvider).get();
      fragment.tagSetMap = (TagSetMap) appComponent.themeRefProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A second attach must reach the same activity as the existing wrapper; the first attach
    // passes because the wrapper is still null.
    Checks.checkState(componentContext == null
            || FragmentComponentKeeper.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initComponentContext();
    this.injectMembers();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned with a wrapper context, so views it inflates see the fragment's
    // component context.
    return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.initComponentContext();
    this.injectMembers();
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and the flag is unset; otherwise the wrapper
    // is returned, built first if needed.
    if (super.getContext() == null && !this.contextInjected) {
      return null;
    }
    this.initComponentContext();
    return this.componentContext;
  }
}
