package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.deskclock.AlarmSelectionActivity;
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
import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;
import com.android.deskclock.alarms.gastown.ui.GastownTitanViewAlarmsActivity;
import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;
import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.Map;

/**
 * One Task type for many owners. The id picks the branch in run, and each branch casts owner to
 * the type its constructor took, so an id paired with the wrong owner fails with
 * ClassCastException.
 */
public final class SwitchRunnable implements OnContextAvailableListener {
    private final int id;
    final ComponentActivity owner;

    /**
     * The requireNonNull calls make a null owner fail here, at construction, rather than later
     * inside run.
     */
    public SwitchRunnable(AlarmSelectionComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;
    }

    /**
     * This overload and the next do not check owner, so a null owner only surfaces as a
     * NullPointerException when run dereferences it.
     */
    public SwitchRunnable(ComponentActivity obj, int i) {
        this.id = i;

        this.owner = obj;
    }

    public SwitchRunnable(ComponentActivityBase obj, int i) {
        this.id = i;
        this.owner = obj;
    }

    public SwitchRunnable(AnalogWidgetComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;
    }

    public SwitchRunnable(DeskClockComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;
    }

    public SwitchRunnable(DigitalWidgetComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;
    }

    public SwitchRunnable(DigitalCitiesWidgetComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(DigitalStackedWidgetComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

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

    public SwitchRunnable(ScreensaverComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(InjectedActivity obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(TitanViewAlarmComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(GastownAlarmComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(GastownTitanViewAlarmsComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(BedtimeMorningComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    public SwitchRunnable(BedtimeNightComponent obj, int i) {
        this.id = i;
        Objects.requireNonNull(obj);
        this.owner = obj;

    }

    @Override
    public final void onContextAvailable(Context availableContext) {
        int i = this.id;
        // Ids 0 to 18 have their own case. Every other value, negative ones included, falls to the
        // default branch, which expects a BedtimeNightComponent owner.
        switch (i) {
            // The saved-state lookup for "androidx:appcompat" sits between delegate.e() and
            // delegate.p(), and that order is kept. Its return value is not used; the call stays
            // for its effect.
            case 0:
                ComponentActivity componentActivity = this.owner;
                ActivityFragmentHelper delegate = ((ComponentActivityBase) componentActivity).i();
                delegate.e();
                componentActivity.R().a("androidx:appcompat");
                delegate.p();
                return;
            // owner must be an Activity2. The same instance object is cast to both ReceiverHolder
            // and ResultInfo, so it has to implement both types.
            case 1:
                Object obj = ((Activity2) this.owner).e.instance;
                ReceiverHolder receiverHolder = (ReceiverHolder) obj;
                receiverHolder.e.m(receiverHolder, (ResultInfo) obj, null);
                return;
            // Restores registry state from the bundle saved under
            // "android:support:activity-result". It does nothing when that bundle is absent or
            // when either the registered-codes list or the registered-keys list is missing.
            case 2:
                ComponentActivity componentActivity2 = this.owner;
                Bundle bundle = componentActivity2.R().a("android:support:activity-result");
                if (bundle != null) {
                    pl registry = componentActivity2.i;
                    ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS");
                    ArrayList<String> stringArrayList = bundle.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
                    if (stringArrayList != null && integerArrayList != null) {
                        // Launched keys and pending results are merged in before any key is
                        // registered again, so the pending check inside the loop sees the restored
                        // results.
                        ArrayList<String> stringArrayList2 = bundle.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS");
                        if (stringArrayList2 != null) {
                            registry.c.addAll(stringArrayList2);
                        }
                        Bundle bundle2 = bundle.getBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT");
                        if (bundle2 != null) {
                            registry.f.putAll(bundle2);
                        }
                        // The codes and keys lists are parallel, and the loop bound comes from the
                        // keys list. For example, keys ["a","b"] with codes [5,9] give d(5,"a")
                        // then d(9,"b"). A codes list shorter than the keys list throws
                        // IndexOutOfBoundsException.
                        int size = stringArrayList.size();
                        for (int index = 0; index < size; index++) {
                            String str = stringArrayList.get(index);
                            // A key that is already registered first loses its old code from b.
                            // That old code is removed from a only when f holds no pending result
                            // for the key.
                            if (registry.b.containsKey(str)) {
                                Integer num = (Integer) registry.b.remove(str);
                                if (!registry.f.containsKey(str)) {
                                    Map map = registry.a;
                                    lzb.d(map);
                                    map.remove(num);
                                }
                            }
                            Object rc = integerArrayList.get(index);
                            Intrinsics.checkNotNullExpressionValue(rc, "get(...)");
                            int intValue = ((Number) rc).intValue();
                            Object key = stringArrayList.get(index);
                            Intrinsics.checkNotNullExpressionValue(key, "get(...)");
                            registry.d(intValue, (String) key);
                        }
                        return;
                    }
                    return;
                }
                return;
            // Every injection case from here on sets injected before assigning any field. A second
            // run is then a no-op, and if a provider throws partway, the fields already set stay
            // as they are and injection is not retried.
            case 3:
                ComponentActivity componentActivity3 = this.owner;
                AlarmSelectionComponent alarmSelectionComponent = (AlarmSelectionComponent) componentActivity3;
                if (!alarmSelectionComponent.injected) {
                    alarmSelectionComponent.injected = true;
                    ActivityGraph activityComponent = alarmSelectionComponent.componentManager().e();
                    AlarmSelectionActivity alarmSelectionActivity = (AlarmSelectionActivity) componentActivity3;
                    AppGraph appComponent = activityComponent.appGraph;
                    alarmSelectionActivity.eventTracker = (ClearcutEventTrackerImpl) appComponent.clearcutEventTrackerImplProvider.b();
                    ktv selectionDataProvider = appComponent.alarmSelectionDataProvider;
                    ktv clockProvider = appComponent.clockProvider;
                    ktv pairSupplierProvider = appComponent.pairSupplier;
                    ktv settingsProvider = appComponent.clockSettingsRepositoryProvider;
                    // The providers themselves are handed to AlarmSelectionDependencies, not
                    // values resolved from them. settingsProvider is also resolved separately for
                    // settingsRepository.
                    alarmSelectionActivity.dependencies = new AlarmSelectionDependencies(selectionDataProvider, clockProvider, pairSupplierProvider, settingsProvider);
                    alarmSelectionActivity.settingsRepository = (ClockSettingsRepository) settingsProvider.b();
                    return;
                }
                return;
            case 4:
                ComponentActivity componentActivity4 = this.owner;
                AnalogWidgetComponent analogWidgetComponent = (AnalogWidgetComponent) componentActivity4;
                if (!analogWidgetComponent.injected) {
                    analogWidgetComponent.injected = true;
                    ((AnalogAppWidgetConfigActivity) componentActivity4).widgetStateStore = (WidgetStateStore) analogWidgetComponent.componentManager().e().appGraph.widgetStateStoreProvider.b();
                    return;
                }
                return;
            // Fields are filled in the order shown, taking some from the activity sub-component
            // and some from config. useLargeTabletLayout() is read twice: once for the field and
            // once for the theme color picker.
            case 5:
                ComponentActivity componentActivity5 = this.owner;
                DeskClockComponent deskClockComponent = (DeskClockComponent) componentActivity5;
                if (!deskClockComponent.injected) {
                    deskClockComponent.injected = true;
                    ActivityGraph activityComponent2 = deskClockComponent.bY().e();
                    DeskClock deskClock = (DeskClock) componentActivity5;
                    AppGraph appComponent2 = activityComponent2.appGraph;
                    deskClock.intentRouter = (ClearcutEventTrackerImpl) appComponent2.clearcutEventTrackerImplProvider.b();
                    ActivityGraph activityComponentSub = activityComponent2;
                    deskClock.alarmEvents = (LayoutDirectionTracker) activityComponentSub.layoutDirectionTrackerProvider.b();
                    deskClock.broadcastRegistry = (ScreenStateModel) appComponent2.screenStateModelProvider.b();
                    deskClock.scrollState = (PromoController) activityComponentSub.promoControllerProvider.b();
                    deskClock.activityHolder = activityComponent2.activityHolder();
                    deskClock.homeTimeZonePrefs = ((ClockStateProvider) appComponent2.clockStateProvider).b();
                    deskClock.homeTimeZoneSetting = ((ActivityContextFactory) appComponent2.activityContextFactory).get();
                    deskClock.clock = (Clock) appComponent2.clockProvider.b();
                    deskClock.menuHandler = (OptionsMenuHandler) activityComponentSub.menuHandlerProvider.b();
                    Activity activity = activityComponentSub.activity();
                    Optional menuItemOptional = appComponent2.menuItemOptional();
                    // The Activity passed in comes from activityComponentSub, not from the owner
                    // cast above.
                    MenuItemAction menuItemAction = new MenuItemAction(activity, menuItemOptional, 0);
                    deskClock.tabListener = menuItemAction;
                    PrivacyMenuItem privacyMenuItem = new PrivacyMenuItem(activityComponentSub.activity());
                    deskClock.menuListener = privacyMenuItem;
                    deskClock.settingsStore = (SleepController) appComponent2.bedtimeModelImplProvider.b();
                    // themeRef holds the result of ktp.a applied to the provider, not a value
                    // taken from b().
                    deskClock.activityReferenceProvider = ktp.a(appComponent2.themeRefProvider);
                    deskClock.alternateLayout = appComponent2.useLargeTabletLayout();
                    deskClock.themeOverride = OptionalUnwrapper.unwrap(Optional.of(ThemeColorPickers.create(new CommonUtils(0), appComponent2.useLargeTabletLayout())));
                    deskClock.primaryStartupTask = (Optional) appComponent2.startupTaskProvider.b();
                    deskClock.secondaryStartupTask = (Optional) appComponent2.secondaryStartupTaskProvider.b();
                    return;
                }
                return;
            // Cases 6, 7, 8 and 18 assign no fields. They only mark the owner injected and call
            // componentManager().e() for its effect. The cast to the activity type still fails if
            // the owner is of another type.
            case 6:
                ComponentActivity componentActivity6 = this.owner;
                DigitalWidgetComponent digitalWidgetComponent = (DigitalWidgetComponent) componentActivity6;
                if (!digitalWidgetComponent.injected) {
                    digitalWidgetComponent.injected = true;
                    digitalWidgetComponent.componentManager().e();
                    DigitalAppWidgetConfigActivity digitalAppWidgetConfigActivity = (DigitalAppWidgetConfigActivity) componentActivity6;
                    return;
                }
                return;
            case 7:
                ComponentActivity componentActivity7 = this.owner;
                DigitalCitiesWidgetComponent digitalCitiesWidgetComponent = (DigitalCitiesWidgetComponent) componentActivity7;
                if (!digitalCitiesWidgetComponent.injected) {
                    digitalCitiesWidgetComponent.injected = true;
                    digitalCitiesWidgetComponent.componentManager().e();
                    DigitalCitiesAppWidgetConfigActivity digitalCitiesAppWidgetConfigActivity = (DigitalCitiesAppWidgetConfigActivity) componentActivity7;
                    return;
                }
                return;
            case 8:
                ComponentActivity componentActivity8 = this.owner;
                DigitalStackedWidgetComponent digitalStackedWidgetComponent = (DigitalStackedWidgetComponent) componentActivity8;
                if (!digitalStackedWidgetComponent.injected) {
                    digitalStackedWidgetComponent.injected = true;
                    digitalStackedWidgetComponent.componentManager().e();
                    DigitalStackedAppWidgetConfigActivity digitalStackedAppWidgetConfigActivity = (DigitalStackedAppWidgetConfigActivity) componentActivity8;
                    return;
                }
                return;
            case 9:
                ComponentActivity componentActivity9 = this.owner;
                HandleApiCallsComponent handleApiCallsComponent = (HandleApiCallsComponent) componentActivity9;
                if (!handleApiCallsComponent.injected) {
                    handleApiCallsComponent.injected = true;
                    ActivityGraph activityComponent3 = handleApiCallsComponent.bY().e();
                    HandleApiCalls handleApiCalls = (HandleApiCalls) componentActivity9;
                    AppGraph appComponent3 = activityComponent3.appGraph;
                    handleApiCalls.eventTracker = (ClearcutEventTrackerImpl) appComponent3.clearcutEventTrackerImplProvider.b();
                    handleApiCalls.clock = (Clock) appComponent3.clockProvider.b();
                    handleApiCalls.timerNotifier = ((AppContextFactory) appComponent3.appContextFactory).get();
                    return;
                }
                return;
            case 10:
                ComponentActivity componentActivity10 = this.owner;
                HandleGoogleApiCallsComponent handleGoogleApiCallsComponent = (HandleGoogleApiCallsComponent) componentActivity10;
                if (!handleGoogleApiCallsComponent.injected) {
                    handleGoogleApiCallsComponent.injected = true;
                    ((HandleGoogleApiCalls) componentActivity10).notificationHelper = (NotificationHelper) handleGoogleApiCallsComponent.bY().e().appGraph.notificationSupportProvider.b();
                    return;
                }
                return;
            case 11:
                ComponentActivity componentActivity11 = this.owner;
                HandleSetApiCallsComponent handleSetApiCallsComponent = (HandleSetApiCallsComponent) componentActivity11;
                if (!handleSetApiCallsComponent.injected) {
                    handleSetApiCallsComponent.injected = true;
                    ActivityGraph activityComponent4 = handleSetApiCallsComponent.bY().e();
                    HandleSetApiCalls handleSetApiCalls = (HandleSetApiCalls) componentActivity11;
                    AppGraph appComponent4 = activityComponent4.appGraph;
                    handleSetApiCalls.eventTracker = (ClearcutEventTrackerImpl) appComponent4.clearcutEventTrackerImplProvider.b();
                    handleSetApiCalls.clock = (Clock) appComponent4.clockProvider.b();
                    handleSetApiCalls.suppliedPair = ((PairSupplier) appComponent4.pairSupplier).get();
                    return;
                }
                return;
            case 12:
                ComponentActivity componentActivity12 = this.owner;
                HandleShortcutsComponent handleShortcutsComponent = (HandleShortcutsComponent) componentActivity12;
                if (!handleShortcutsComponent.injected) {
                    handleShortcutsComponent.injected = true;
                    ActivityGraph activityComponent5 = handleShortcutsComponent.bY().e();
                    HandleShortcuts handleShortcuts = (HandleShortcuts) componentActivity12;
                    AppGraph appComponent5 = activityComponent5.appGraph;
                    handleShortcuts.eventTracker = (ClearcutEventTrackerImpl) appComponent5.clearcutEventTrackerImplProvider.b();
                    handleShortcuts.stopwatchModel = (StopwatchModel) appComponent5.stopwatchModelProvider.b();
                    return;
                }
                return;
            // This case resolves the event tracker provider twice: once for eventLogger and once
            // for the delegate.
            case 13:
                ComponentActivity componentActivity13 = this.owner;
                HandleUrisComponent handleUrisComponent = (HandleUrisComponent) componentActivity13;
                if (!handleUrisComponent.injected) {
                    handleUrisComponent.injected = true;
                    ActivityGraph activityComponent6 = handleUrisComponent.bY().e();
                    HandleUris handleUris = (HandleUris) componentActivity13;
                    AppGraph appComponent6 = activityComponent6.appGraph;
                    handleUris.clock = (Clock) appComponent6.clockProvider.b();
                    handleUris.eventLogger = (ClearcutEventTrackerImpl) appComponent6.clearcutEventTrackerImplProvider.b();
                    handleUris.flags = ((FlagsProvider) appComponent6.flagsProvider).b();
                    handleUris.bedtimeController = (BedtimeModelImpl) appComponent6.bedtimeModelImplProvider.b();
                    handleUris.stopwatchController = (StopwatchModel) appComponent6.stopwatchModelProvider.b();
                    handleUris.dataService = (DefaultRingtone) appComponent6.defaultRingtoneProvider.b();
                    handleUris.timerNotifier = ((AppContextFactory) appComponent6.appContextFactory).get();
                    ActivityLifecycleContexts urisContextHolder = appComponent6.applicationContextHolder;
                    // Touches the class's static state before it is constructed.
                    Object urisLogger = HandleUrisDelegate.LOG;
                    ClearcutEventTrackerImpl eventTracker = (ClearcutEventTrackerImpl) appComponent6.clearcutEventTrackerImplProvider.b();
                    SystemStateMonitor systemStateMonitor = (SystemStateMonitor) appComponent6.systemStateMonitorProvider.b();
                    CoroutineContext blockingContext = (CoroutineContext) appComponent6.blockingContextProvider.b();
                    CoroutineContext lightweightContext = (CoroutineContext) appComponent6.lightweightContextProvider.b();
                    CoroutineContext backgroundContext = (CoroutineContext) appComponent6.backgroundContextProvider.b();
                    // The delegate's Context is the value held by applicationContextHolder, cast
                    // to Context.
                    Context urisContext = (Context) urisContextHolder.value;
                    handleUris.handleUrisDelegate = new HandleUrisDelegate(urisContext, eventTracker, systemStateMonitor, blockingContext, lightweightContext, backgroundContext);
                    return;
                }
                return;
            // lifecycleContext() is called twice. One result is stored directly and the other is
            // wrapped in ActivityLifecycleContexts with a null second argument.
            case 14:
                ComponentActivity componentActivity14 = this.owner;
                ScreensaverComponent screensaverComponent = (ScreensaverComponent) componentActivity14;
                if (!screensaverComponent.injected) {
                    screensaverComponent.injected = true;
                    ActivityGraph activityComponent7 = screensaverComponent.componentManager().e();
                    ScreensaverActivity screensaverActivity = (ScreensaverActivity) componentActivity14;
                    AppGraph appComponent7 = activityComponent7.appGraph;
                    screensaverActivity.clock = (Clock) appComponent7.clockProvider.b();
                    screensaverActivity.suppliedPair = ((PairSupplier) appComponent7.pairSupplier).get();
                    screensaverActivity.alarmTextLayout = (AlarmTextLayout) appComponent7.alarmTextLayoutProvider.b();
                    screensaverActivity.lifecycleContext = appComponent7.lifecycleContext();
                    LifecycleContext lifecycleContext = appComponent7.lifecycleContext();
                    screensaverActivity.lifecycleContexts = new ActivityLifecycleContexts(lifecycleContext, null);
                    screensaverActivity.eventTracker = (ClearcutEventTrackerImpl) appComponent7.clearcutEventTrackerImplProvider.b();
                    ActivityLifecycleContexts screensaverContextHolder = appComponent7.applicationContextHolder;
                    // Touches the class's static state before it is constructed.
                    Object screensaverLogger = ScreensaverShortcuts.logger;
                    Context screensaverContext = (Context) screensaverContextHolder.value;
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
                    DismissAlarmStartRoutineActivity dismissAlarmStartRoutineActivity = (DismissAlarmStartRoutineActivity) componentActivity15;
                    AppGraph appComponent8 = activityComponent8.appGraph;
                    dismissAlarmStartRoutineActivity.eventTracker = (ClearcutEventTrackerImpl) appComponent8.clearcutEventTrackerImplProvider.b();
                    dismissAlarmStartRoutineActivity.alarmTextLayout = (AlarmTextLayout) appComponent8.alarmTextLayoutProvider.b();
                    return;
                }
                return;
            // The pairSupplier result in this case is discarded and the call kept for its effect.
            // No field receives it.
            case 16:
                ComponentActivity componentActivity16 = this.owner;
                TitanViewAlarmComponent titanViewAlarmComponent = (TitanViewAlarmComponent) componentActivity16;
                if (!titanViewAlarmComponent.injected) {
                    titanViewAlarmComponent.injected = true;
                    ActivityGraph activityComponent9 = titanViewAlarmComponent.componentManager().e();
                    TitanViewAlarmActivity titanViewAlarmActivity = (TitanViewAlarmActivity) componentActivity16;
                    AppGraph appComponent9 = activityComponent9.appGraph;
                    titanViewAlarmActivity.clock = (Clock) appComponent9.clockProvider.b();
                    titanViewAlarmActivity.pageCache = ((PageCacheProvider) appComponent9.pageCacheProvider).get();
                    ((PairSupplier) appComponent9.pairSupplier).get();
                    titanViewAlarmActivity.alarmTextLayout = (AlarmTextLayout) appComponent9.alarmTextLayoutProvider.b();
                    titanViewAlarmActivity.settingsRepository = (ClockSettingsRepository) appComponent9.clockSettingsRepositoryProvider.b();
                    return;
                }
                return;
            // The lazy fields hold ktp.a wrappers rather than resolved values. The dependency
            // provider comes from the activity component, and the alarm comes from the fixed
            // GastownAlarmProvider.INSTANCE.
            case 17:
                ComponentActivity componentActivity17 = this.owner;
                GastownAlarmComponent gastownAlarmComponent = (GastownAlarmComponent) componentActivity17;
                if (!gastownAlarmComponent.injected) {
                    gastownAlarmComponent.injected = true;
                    ActivityGraph activityComponent10 = gastownAlarmComponent.componentManager().e();
                    GastownAlarmActivity gastownAlarmActivity = (GastownAlarmActivity) componentActivity17;
                    gastownAlarmActivity.lazyGastownDependency = ktp.a(activityComponent10.gastownDependencyProvider);
                    AppGraph appComponent10 = activityComponent10.appGraph;
                    gastownAlarmActivity.lazyClock = ktp.a(appComponent10.clockProvider);
                    gastownAlarmActivity.lazyEventTracker = ktp.a(appComponent10.clearcutEventTrackerImplProvider);
                    gastownAlarmActivity.lazyGastownAlarm = ktp.a(GastownAlarmProvider.INSTANCE);
                    return;
                }
                return;
            case 18:
                ComponentActivity componentActivity18 = this.owner;
                GastownTitanViewAlarmsComponent gastownTitanViewAlarmsComponent = (GastownTitanViewAlarmsComponent) componentActivity18;
                if (!gastownTitanViewAlarmsComponent.injected) {
                    gastownTitanViewAlarmsComponent.injected = true;
                    gastownTitanViewAlarmsComponent.componentManager().e();
                    GastownTitanViewAlarmsActivity gastownTitanViewAlarmsActivity = (GastownTitanViewAlarmsActivity) componentActivity18;
                    return;
                }
                return;
            case 19:
                ComponentActivity componentActivity19 = this.owner;
                BedtimeMorningComponent bedtimeMorningComponent = (BedtimeMorningComponent) componentActivity19;
                if (!bedtimeMorningComponent.injected) {
                    bedtimeMorningComponent.injected = true;
                    ActivityGraph activityComponent11 = bedtimeMorningComponent.componentManager().e();
                    BedtimeMorningOnboardingActivity bedtimeMorningOnboardingActivity = (BedtimeMorningOnboardingActivity) componentActivity19;
                    AppGraph appComponent11 = activityComponent11.appGraph;
                    bedtimeMorningOnboardingActivity.analytics = (ClearcutEventTrackerImpl) appComponent11.clearcutEventTrackerImplProvider.b();
                    bedtimeMorningOnboardingActivity.broadcastRegistry = (MediaSessionBinder) appComponent11.mediaSessionBinderProvider.b();
                    bedtimeMorningOnboardingActivity.controller = (BedtimeModelImpl) appComponent11.bedtimeModelImplProvider.b();
                    bedtimeMorningOnboardingActivity.ringtoneNames = (LoginChecker) appComponent11.loginCheckerProvider.b();
                    bedtimeMorningOnboardingActivity.ringtoneRegistry = (DefaultRingtone) appComponent11.defaultRingtoneProvider.b();
                    bedtimeMorningOnboardingActivity.ringtonePlayer = (ClockSettingsRepository) appComponent11.clockSettingsRepositoryProvider.b();
                    bedtimeMorningOnboardingActivity.deviceFeatures = (LockController) appComponent11.lockControllerProvider.b();
                    return;
                }
                return;
            // Reached for every id outside 0 to 18, not only for 19's successor.
            default:
                ComponentActivity componentActivity20 = this.owner;
                BedtimeNightComponent bedtimeNightComponent = (BedtimeNightComponent) componentActivity20;
                if (!bedtimeNightComponent.injected) {
                    bedtimeNightComponent.injected = true;
                    ActivityGraph activityComponent12 = bedtimeNightComponent.componentManager().e();
                    BedtimeNightOnboardingActivity bedtimeNightOnboardingActivity = (BedtimeNightOnboardingActivity) componentActivity20;
                    AppGraph appComponent12 = activityComponent12.appGraph;
                    bedtimeNightOnboardingActivity.analytics = (ClearcutEventTrackerImpl) appComponent12.clearcutEventTrackerImplProvider.b();
                    bedtimeNightOnboardingActivity.broadcastRegistry = (MediaSessionBinder) appComponent12.mediaSessionBinderProvider.b();
                    bedtimeNightOnboardingActivity.suppliedPair = ((PairSupplier) appComponent12.pairSupplier).get();
                    bedtimeNightOnboardingActivity.controller = (BedtimeModelImpl) appComponent12.bedtimeModelImplProvider.b();
                    bedtimeNightOnboardingActivity.ringtonePlayer = (ClockSettingsRepository) appComponent12.clockSettingsRepositoryProvider.b();
                    return;
                }
                return;
        }
    }
}
