/*
 * Runs per-screen setup when an AndroidX activity's context becomes available: each instance pairs
 * an owner activity with an id, and onContextAvailable switches on that id. Case 0 starts the
 * AppCompat delegate, case 2 restores activity results and case 1 does nothing. Every other case
 * casts the owner to a component type and to a concrete screen class, sets that component's
 * once-only flag, and mostly fills the screen's fields from the ActivityGraph returned by
 * bY().e(), its appGraph, or static lookups. An id paired with an owner of the wrong class fails
 * with ClassCastException.
 */
package unnamed;
import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.activity.contextaware.OnContextAvailableListener;
import kotlin.coroutines.CoroutineContext;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.deskclock.AnalogAppWidgetConfigActivity;
import com.android.deskclock.DeskClock;
import com.android.deskclock.DigitalAppWidgetConfigActivity;
import com.android.deskclock.DigitalCitiesAppWidgetConfigActivity;
import com.android.deskclock.DigitalStackedAppWidgetConfigActivity;
import com.android.deskclock.HandleApiCalls;
import com.android.deskclock.HandleGoogleApiCalls;
import com.android.deskclock.HandleSetApiCalls;
import com.android.deskclock.HandleShortcuts;
import com.android.deskclock.HandleUris;
import com.android.deskclock.ScreensaverActivity;
import com.android.deskclock.alarms.DismissAlarmStartRoutineActivity;
import com.android.deskclock.alarms.TitanViewAlarmActivity;
import com.android.deskclock.alarms.gastown.ui.GastownTitanViewAlarmsActivity;
import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;
import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.Map;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

/**
 * As an OnContextAvailableListener it runs when ComponentActivity dispatches context availability
 * during onCreate; in the injection cases the once-only flags keep a second dispatch on the same
 * activity from injecting twice.
 */
public final class SwitchRunnable implements OnContextAvailableListener {
    /**
     * Fixed at construction and read only in onContextAvailable; it has to agree with the owner's
     * class, because each case casts owner without an instanceof check.
     */
    private final int id;
    /**
     * The activity every case reads and casts; it is package-private, so other code in this
     * package can reach it as well.
     */
    final ComponentActivity owner;

    /**
     * No null check here: a null owner is stored and fails only when a case dereferences it, and
     * case 1 never does.
     */
    public SwitchRunnable(ComponentActivity obj, int i) {
        this.id = i;

        this.owner = obj;
    }

    /**
     * Takes the AppCompat base that case 0 casts to for getDelegate; like the overload above, it
     * stores a null owner without complaint.
     */
    public SwitchRunnable(ComponentActivityBase obj, int i) {
        this.id = i;
        this.owner = obj;
    }

    /**
     * The requireNonNull calls make a null owner fail here, at construction, rather than later
     * inside run. (The alarm selection and alarm firing screens' overloads went with their cases
     * to AlarmSelectionInjector and GastownAlarmInjector.)
     */
    public SwitchRunnable(BaseAnalogAppWidgetConfigActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;
    }

    /**
     * Each typed overload from here on only narrows what a caller may pass. Since the value goes
     * into a ComponentActivity field, every accepted type must be a ComponentActivity subclass for
     * this to compile. DeskClockComponent is the type case 5 casts to.
     */
    public SwitchRunnable(DeskClockComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;
    }

    /**
     * Pairs with id 6; cases 7 and 8 use the two overloads that follow.
     */
    public SwitchRunnable(BaseDigitalAppWidgetConfigActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;
    }

    public SwitchRunnable(BaseDigitalCitiesAppWidgetConfigActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(BaseDigitalStackedAppWidgetConfigActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    /**
     * Pairs with id 9; the next four overloads serve ids 10 to 13 in the same order.
     */
    public SwitchRunnable(HandleApiCallsComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(HandleGoogleApiCallsComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(HandleSetApiCallsComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(HandleShortcutsComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(HandleUrisComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    /**
     * InjectedBaseActivity is what case 14 casts to; the following overloads match cases 15, 16,
     * 18, 19 and the default branch, in that order.
     */
    public SwitchRunnable(InjectedBaseActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(InjectedActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(InjectedFragmentActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(InjectedActivityFlagged obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(InjectableComponentActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(InjectableActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    /**
     * What runs depends only on id and owner.
     */
    @Override
    public final void onContextAvailable(Context availableContext) {
        int i = this.id;
        // Ids 0 to 19 have their own case (3 and 17 went to AlarmSelectionInjector and
        // GastownAlarmInjector). Every other value, negative ones included, falls to the
        // default branch, which expects a InjectableActivity owner.
        switch (i) {
            // The AppCompat delegate's start (AppCompatActivity's own context listener): the view
            // factory is installed, then the delegate is created with the state saved under
            // "androidx:appcompat".
            case 0:
                ComponentActivity componentActivity = this.owner;
                // Only a ComponentActivityBase owner offers getDelegate here, so id 0 needs that
                // owner type.
                AppCompatDelegate delegate = ((ComponentActivityBase) componentActivity).getDelegate();
                delegate.installViewFactory();
                // consumeRestoredStateForKey hands the saved bundle over once and then forgets it;
                // on a first launch, or on a second call for the key, the delegate receives null.
                delegate.onCreate(componentActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
            // Attaching the fragment host (FragmentActivity's own context listener): the real
            // FragmentActivity does it itself and keeps its fragment controller private, so
            // nothing is left to do here.
            case 1:
                return;
            // Restores the activity-result registry from the bundle saved under
            // "android:support:activity-result". It does nothing when that bundle is absent.
            case 2:
                ComponentActivity componentActivity2 = this.owner;
                // As in case 0, the bundle is consumed, so only the first dispatch after a restore
                // can see it.
                Bundle bundle = componentActivity2.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result");
                if (bundle != null) {
                    componentActivity2.getActivityResultRegistry().onRestoreInstanceState(bundle);
                }
                return;
            case 4:
                ComponentActivity componentActivity4 = this.owner;
                // Id 4 needs an owner that is both a BaseAnalogAppWidgetConfigActivity, for the
                // flag, and an AnalogAppWidgetConfigActivity, for the field; the second cast comes
                // after the flag is set.
                BaseAnalogAppWidgetConfigActivity analogWidgetComponent = (BaseAnalogAppWidgetConfigActivity) componentActivity4;
                if (!analogWidgetComponent.injected) {
                    // The flag is set before anything that can throw, so if bY().e() or a later
                    // lookup fails, the flag stays true and another dispatch skips this block
                    // instead of retrying; every injection case below follows the same order.
                    analogWidgetComponent.injected = true;
                    // The widget counts: the app's widget state store, looked up from the activity.
                    analogWidgetComponent.bY().e();
                    ((AnalogAppWidgetConfigActivity) componentActivity4).widgetHelper = WidgetStateStore.from(componentActivity4);
                    return;
                }
                return;
            case 5:
                ComponentActivity componentActivity5 = this.owner;
                // Id 5 needs an owner that is both a DeskClockComponent and a DeskClock.
                DeskClockComponent deskClockComponent = (DeskClockComponent) componentActivity5;
                if (!deskClockComponent.injected) {
                    deskClockComponent.injected = true;
                    // The layout direction tracker, promo controller, options menu handler,
                    // activity holder and activity come from this ActivityGraph; everything else
                    // comes from its appGraph.
                    ActivityGraph activityComponent2 = deskClockComponent.bY().e();
                    DeskClock deskClock = (DeskClock) componentActivity5;
                    AppGraph appComponent2 = activityComponent2.appGraph;
                    deskClock.intentRouter = (ClearcutEventTrackerImpl) appComponent2.clearcutEventTrackerImplProvider.get();
                    ActivityGraph activityComponentSub = activityComponent2;
                    deskClock.alarmEvents = (LayoutDirectionTracker) activityComponentSub.layoutDirectionTrackerProvider.get();
                    deskClock.broadcastRegistry = (ActivityTracker) appComponent2.activityTrackerProvider.get();
                    deskClock.scrollState = (PromoController) activityComponentSub.promoControllerProvider.get();
                    deskClock.activityHolder = activityComponent2.activityHolder();
                    deskClock.homeTimeZonePrefs = (ClockSettingsRepository) appComponent2.clockSettingsRepositoryProvider.get();
                    // Unlike the provider fields, homeTimeZoneSetting is taken from a factory
                    // through get(), so it holds whatever that call returns at this point.
                    deskClock.homeTimeZoneSetting = appComponent2.activityContextFactory().get();
                    deskClock.clock = (Clock) appComponent2.clockProvider.get();
                    deskClock.menuHandler = (OptionsMenuHandler) activityComponentSub.menuHandlerProvider.get();
                    Activity activity = activityComponentSub.activity();
                    Optional menuItemOptional = appComponent2.menuItemOptional();
                    // Both menu helpers are built here rather than taken from a provider:
                    // PrivacyMenuItem from the activity, and MenuItemAction from the activity and
                    // the optional menu item.
                    MenuItemAction menuItemAction = new MenuItemAction(activity, menuItemOptional, 0);
                    deskClock.tabListener = menuItemAction;
                    PrivacyMenuItem privacyMenuItem = new PrivacyMenuItem(activityComponentSub.activity());
                    deskClock.menuListener = privacyMenuItem;
                    deskClock.settingsStore = (BedtimeModelImpl) appComponent2.bedtimeModelImplProvider.get();
                    // themeRef holds the result of DoubleCheck.lazy applied to the provider, not a value
                    // taken from get().
                    deskClock.activityReferenceProvider = (Provider) DoubleCheck.lazy(appComponent2.themeRefProvider);
                    // alternateLayout keeps the Optional itself. themeOverride calls
                    // useLargeTabletLayout() again and maps a present value to a new
                    // CommonUtils(0), so it is empty exactly when that second call returns an
                    // empty Optional.
                    deskClock.alternateLayout = appComponent2.useLargeTabletLayout();
                    deskClock.themeOverride = appComponent2.useLargeTabletLayout().map(layout -> new CommonUtils(0));
                    // Both startup tasks keep the Optional their providers return, without
                    // unwrapping it.
                    deskClock.primaryStartupTask = (Optional) appComponent2.startupTaskProvider.get();
                    deskClock.secondaryStartupTask = (Optional) appComponent2.secondaryStartupTaskProvider.get();
                    return;
                }
                return;
            case 6:
                ComponentActivity componentActivity6 = this.owner;
                BaseDigitalAppWidgetConfigActivity digitalWidgetComponent = (BaseDigitalAppWidgetConfigActivity) componentActivity6;
                if (!digitalWidgetComponent.injected) {
                    digitalWidgetComponent.injected = true;
                    digitalWidgetComponent.bY().e();
                    // The cast checks that the owner is a DigitalAppWidgetConfigActivity and
                    // throws ClassCastException otherwise, after the flag is already true.
                    DigitalAppWidgetConfigActivity digitalAppWidgetConfigActivity = (DigitalAppWidgetConfigActivity) componentActivity6;
                    return;
                }
                return;
            case 7:
                ComponentActivity componentActivity7 = this.owner;
                BaseDigitalCitiesAppWidgetConfigActivity digitalCitiesWidgetComponent = (BaseDigitalCitiesAppWidgetConfigActivity) componentActivity7;
                if (!digitalCitiesWidgetComponent.injected) {
                    digitalCitiesWidgetComponent.injected = true;
                    digitalCitiesWidgetComponent.bY().e();
                    // Same check for DigitalCitiesAppWidgetConfigActivity; a failure here leaves
                    // the flag set.
                    DigitalCitiesAppWidgetConfigActivity digitalCitiesAppWidgetConfigActivity = (DigitalCitiesAppWidgetConfigActivity) componentActivity7;
                    return;
                }
                return;
            case 8:
                ComponentActivity componentActivity8 = this.owner;
                BaseDigitalStackedAppWidgetConfigActivity digitalStackedWidgetComponent = (BaseDigitalStackedAppWidgetConfigActivity) componentActivity8;
                if (!digitalStackedWidgetComponent.injected) {
                    digitalStackedWidgetComponent.injected = true;
                    digitalStackedWidgetComponent.bY().e();
                    // Same check for DigitalStackedAppWidgetConfigActivity.
                    DigitalStackedAppWidgetConfigActivity digitalStackedAppWidgetConfigActivity = (DigitalStackedAppWidgetConfigActivity) componentActivity8;
                    return;
                }
                return;
            case 9:
                ComponentActivity componentActivity9 = this.owner;
                HandleApiCallsComponent handleApiCallsComponent = (HandleApiCallsComponent) componentActivity9;
                if (!handleApiCallsComponent.injected) {
                    handleApiCallsComponent.injected = true;
                    // The ActivityGraph serves here only to reach its appGraph, which supplies all
                    // three fields.
                    ActivityGraph activityComponent3 = handleApiCallsComponent.bY().e();
                    HandleApiCalls handleApiCalls = (HandleApiCalls) componentActivity9;
                    AppGraph appComponent3 = activityComponent3.appGraph;
                    handleApiCalls.eventTracker = (ClearcutEventTrackerImpl) appComponent3.clearcutEventTrackerImplProvider.get();
                    handleApiCalls.clock = (Clock) appComponent3.clockProvider.get();
                    // timerNotifier comes from appContextFactory().get(), a factory call, rather
                    // than from a provider field.
                    handleApiCalls.timerNotifier = appComponent3.appContextFactory().get();
                    return;
                }
                return;
            case 10:
                ComponentActivity componentActivity10 = this.owner;
                HandleGoogleApiCallsComponent handleGoogleApiCallsComponent = (HandleGoogleApiCallsComponent) componentActivity10;
                if (!handleGoogleApiCallsComponent.injected) {
                    // No graph lookup in this case: the field is read from
                    // ClockFacade.INSTANCE.app, which must be non-null, or a NullPointerException
                    // follows with the flag already set.
                    handleGoogleApiCallsComponent.injected = true;
                    ((HandleGoogleApiCalls) componentActivity10).notificationHelper = ClockFacade.INSTANCE.app.notificationHelper;
                    return;
                }
                return;
            case 11:
                ComponentActivity componentActivity11 = this.owner;
                HandleSetApiCallsComponent handleSetApiCallsComponent = (HandleSetApiCallsComponent) componentActivity11;
                if (!handleSetApiCallsComponent.injected) {
                    handleSetApiCallsComponent.injected = true;
                    ActivityGraph activityComponent4 = handleSetApiCallsComponent.bY().e();
                    // Id 11 needs a HandleSetApiCallsComponent that is also a HandleSetApiCalls.
                    HandleSetApiCalls handleSetApiCalls = (HandleSetApiCalls) componentActivity11;
                    AppGraph appComponent4 = activityComponent4.appGraph;
                    handleSetApiCalls.eventTracker = (ClearcutEventTrackerImpl) appComponent4.clearcutEventTrackerImplProvider.get();
                    handleSetApiCalls.clock = (Clock) appComponent4.clockProvider.get();
                    // suppliedPair stores the value pairSupplier() yields at this point, not the
                    // supplier itself.
                    handleSetApiCalls.suppliedPair = appComponent4.pairSupplier().get();
                    return;
                }
                return;
            case 12:
                ComponentActivity componentActivity12 = this.owner;
                HandleShortcutsComponent handleShortcutsComponent = (HandleShortcutsComponent) componentActivity12;
                if (!handleShortcutsComponent.injected) {
                    handleShortcutsComponent.injected = true;
                    ActivityGraph activityComponent5 = handleShortcutsComponent.bY().e();
                    // Id 12 needs a HandleShortcutsComponent that is also a HandleShortcuts; the
                    // event tracker and stopwatch model both come from appGraph.
                    HandleShortcuts handleShortcuts = (HandleShortcuts) componentActivity12;
                    AppGraph appComponent5 = activityComponent5.appGraph;
                    handleShortcuts.eventTracker = (ClearcutEventTrackerImpl) appComponent5.clearcutEventTrackerImplProvider.get();
                    handleShortcuts.stopwatchModel = (StopwatchModel) appComponent5.stopwatchModelProvider.get();
                    return;
                }
                return;
            case 13:
                ComponentActivity componentActivity13 = this.owner;
                // Id 13 needs an owner that is both a HandleUrisComponent and a HandleUris.
                HandleUrisComponent handleUrisComponent = (HandleUrisComponent) componentActivity13;
                if (!handleUrisComponent.injected) {
                    handleUrisComponent.injected = true;
                    ActivityGraph activityComponent6 = handleUrisComponent.bY().e();
                    HandleUris handleUris = (HandleUris) componentActivity13;
                    AppGraph appComponent6 = activityComponent6.appGraph;
                    handleUris.clock = (Clock) appComponent6.clockProvider.get();
                    handleUris.eventLogger = (ClearcutEventTrackerImpl) appComponent6.clearcutEventTrackerImplProvider.get();
                    handleUris.bedtimeController = (BedtimeModelImpl) appComponent6.bedtimeModelImplProvider.get();
                    handleUris.stopwatchController = (StopwatchModel) appComponent6.stopwatchModelProvider.get();
                    // The ringtone source is cast to DefaultRingtone, so the provider must yield
                    // that class or this line throws.
                    handleUris.dataService = (DefaultRingtone) appComponent6.defaultRingtoneProvider.get();
                    handleUris.timerNotifier = appComponent6.appContextFactory().get();
                    // Its value field is read below and cast to Context, so the holder must carry
                    // one.
                    SharedHolder urisContextHolder = appComponent6.applicationContextHolder();
                    // Touches the class's static state before it is constructed.
                    Object urisLogger = HandleUrisDelegate.LOG;
                    // The tracker provider is asked a second time for the delegate; the result is
                    // the same object as handleUris.eventLogger only if that provider returns one
                    // instance.
                    ClearcutEventTrackerImpl eventTracker = (ClearcutEventTrackerImpl) appComponent6.clearcutEventTrackerImplProvider.get();
                    SystemStateMonitor systemStateMonitor = (SystemStateMonitor) appComponent6.systemStateMonitorProvider.get();
                    // Three coroutine contexts from separate providers; the constructor below
                    // takes them in the order blocking, lightweight, background.
                    CoroutineContext blockingContext = (CoroutineContext) appComponent6.blockingContextProvider.get();
                    CoroutineContext lightweightContext = (CoroutineContext) appComponent6.lightweightContextProvider.get();
                    CoroutineContext backgroundContext = (CoroutineContext) appComponent6.backgroundContextProvider.get();
                    Context urisContext = (Context) urisContextHolder.value;
                    // Built by hand from the application context rather than the activity, plus
                    // the tracker, the system state monitor and the three contexts.
                    handleUris.handleUrisDelegate = new HandleUrisDelegate(urisContext, eventTracker, systemStateMonitor, blockingContext, lightweightContext, backgroundContext);
                    return;
                }
                return;
            case 14:
                ComponentActivity componentActivity14 = this.owner;
                InjectedBaseActivity screensaverComponent = (InjectedBaseActivity) componentActivity14;
                if (!screensaverComponent.injected) {
                    screensaverComponent.injected = true;
                    ActivityGraph activityComponent7 = screensaverComponent.bY().e();
                    // Id 14 needs an InjectedBaseActivity that is also a ScreensaverActivity.
                    ScreensaverActivity screensaverActivity = (ScreensaverActivity) componentActivity14;
                    AppGraph appComponent7 = activityComponent7.appGraph;
                    screensaverActivity.clock = (Clock) appComponent7.clockProvider.get();
                    screensaverActivity.suppliedPair = appComponent7.pairSupplier().get();
                    screensaverActivity.alarmTextLayout = (AlarmTextLayout) appComponent7.alarmTextLayoutProvider.get();
                    screensaverActivity.lifecycleContext = appComponent7.lifecycleContext();
                    // lifecycleContext() is called a second time: the first result is stored as
                    // is, and this one is wrapped in a SharedHolder.
                    Context lifecycleContext = appComponent7.lifecycleContext();
                    // Casting null to byte[] only picks which SharedHolder constructor overload
                    // the compiler binds; the holder gets the context and a null second argument.
                    screensaverActivity.lifecycleContexts = new SharedHolder(lifecycleContext, (byte[]) null);
                    screensaverActivity.eventTracker = (ClearcutEventTrackerImpl) appComponent7.clearcutEventTrackerImplProvider.get();
                    SharedHolder screensaverContextHolder = appComponent7.applicationContextHolder();
                    // Touches the class's static state before it is constructed.
                    Object screensaverLogger = ScreensaverShortcuts.logger;
                    Context screensaverContext = (Context) screensaverContextHolder.value;
                    // ScreensaverShortcuts receives the application context unwrapped from the
                    // holder, not the screensaver activity.
                    screensaverActivity.shortcuts = new ScreensaverShortcuts(screensaverContext);
                    return;
                }
                return;
            case 15:
                ComponentActivity componentActivity15 = this.owner;
                InjectedActivity dismissAlarmComponent = (InjectedActivity) componentActivity15;
                if (!dismissAlarmComponent.injected) {
                    dismissAlarmComponent.injected = true;
                    ActivityGraph activityComponent8 = dismissAlarmComponent.bY().e();
                    // Id 15 needs an InjectedActivity that is also a
                    // DismissAlarmStartRoutineActivity; both fields come from appGraph.
                    DismissAlarmStartRoutineActivity dismissAlarmStartRoutineActivity = (DismissAlarmStartRoutineActivity) componentActivity15;
                    AppGraph appComponent8 = activityComponent8.appGraph;
                    dismissAlarmStartRoutineActivity.eventTracker = (ClearcutEventTrackerImpl) appComponent8.clearcutEventTrackerImplProvider.get();
                    dismissAlarmStartRoutineActivity.alarmTextLayout = (AlarmTextLayout) appComponent8.alarmTextLayoutProvider.get();
                    return;
                }
                return;
            case 16:
                ComponentActivity componentActivity16 = this.owner;
                InjectedFragmentActivity titanViewAlarmComponent = (InjectedFragmentActivity) componentActivity16;
                if (!titanViewAlarmComponent.injected) {
                    titanViewAlarmComponent.injected = true;
                    ActivityGraph activityComponent9 = titanViewAlarmComponent.bY().e();
                    // Id 16 needs an InjectedFragmentActivity that is also a
                    // TitanViewAlarmActivity.
                    TitanViewAlarmActivity titanViewAlarmActivity = (TitanViewAlarmActivity) componentActivity16;
                    AppGraph appComponent9 = activityComponent9.appGraph;
                    // The field names do not match the types they receive: zone gets the Clock and
                    // lifecycleHelper the AlarmTextLayout, so go by the right-hand side when
                    // changing them.
                    titanViewAlarmActivity.zone = (Clock) appComponent9.clockProvider.get();
                    titanViewAlarmActivity.timeFormatter = appComponent9.pageCacheProvider().get();
                    appComponent9.pairSupplier().get();
                    titanViewAlarmActivity.lifecycleHelper = (AlarmTextLayout) appComponent9.alarmTextLayoutProvider.get();
                    titanViewAlarmActivity.provider = (ClockSettingsRepository) appComponent9.clockSettingsRepositoryProvider.get();
                    return;
                }
                return;
            case 18:
                ComponentActivity componentActivity18 = this.owner;
                InjectedActivityFlagged gastownTitanViewAlarmsComponent = (InjectedActivityFlagged) componentActivity18;
                // This component's once-only flag is named paused, not injected, but it guards the
                // same way: it is set true before the lookup and checked on each dispatch.
                if (!gastownTitanViewAlarmsComponent.paused) {
                    gastownTitanViewAlarmsComponent.paused = true;
                    gastownTitanViewAlarmsComponent.bY().e();
                    // As in cases 6 to 8, the cast checks that the owner is a
                    // GastownTitanViewAlarmsActivity and throws otherwise.
                    GastownTitanViewAlarmsActivity gastownTitanViewAlarmsActivity = (GastownTitanViewAlarmsActivity) componentActivity18;
                    return;
                }
                return;
            case 19:
                ComponentActivity componentActivity19 = this.owner;
                InjectableComponentActivity bedtimeMorningComponent = (InjectableComponentActivity) componentActivity19;
                if (!bedtimeMorningComponent.injected) {
                    bedtimeMorningComponent.injected = true;
                    ActivityGraph activityComponent11 = bedtimeMorningComponent.bY().e();
                    // Id 19 needs an InjectableComponentActivity that is also a
                    // BedtimeMorningOnboardingActivity.
                    BedtimeMorningOnboardingActivity bedtimeMorningOnboardingActivity = (BedtimeMorningOnboardingActivity) componentActivity19;
                    AppGraph appComponent11 = activityComponent11.appGraph;
                    // The onboarding screens of this version read only the app's facade (controller);
                    // they have none of the newer screens' other injected fields.
                    bedtimeMorningOnboardingActivity.controller = ClockFacade.INSTANCE;
                    return;
                }
                return;
            default:
                ComponentActivity componentActivity20 = this.owner;
                // Besides this cast, the owner must also be a BedtimeNightOnboardingActivity,
                // which the cast below checks.
                InjectableActivity bedtimeNightComponent = (InjectableActivity) componentActivity20;
                if (!bedtimeNightComponent.injected) {
                    bedtimeNightComponent.injected = true;
                    ActivityGraph activityComponent12 = bedtimeNightComponent.bY().e();
                    BedtimeNightOnboardingActivity bedtimeNightOnboardingActivity = (BedtimeNightOnboardingActivity) componentActivity20;
                    AppGraph appComponent12 = activityComponent12.appGraph;
                    // Assigns the same ClockFacade.INSTANCE reference as case 19, so both
                    // onboarding screens point at one object.
                    bedtimeNightOnboardingActivity.controller = ClockFacade.INSTANCE;
                    return;
                }
                return;
        }
    }
}
