/*
 * Bootstraps the desk clock process. A static initializer and onCreate record startup timings in
 * the shared StartupTimes singleton. onCreate then builds a dispatching injector that maps
 * component class names to per-component injectors from an AppModule, and injector() returns it.
 * The same module supplies the Initializer and DataStore, which onCreate drives in a fixed order:
 * settings are read, the initializer runs, the store is cleared and reloaded, and widgets are
 * refreshed.
 */
package com.google.android.wearable.deskclock;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;
import android.os.SystemClock;

import java.util.Locale;

import unnamed.AccessibilityHelper;
import unnamed.ActivityLifecycleTracker;
import unnamed.StartupStep;
import unnamed.StartupTimes;
import unnamed.AppGlobals;
import unnamed.AppModule;
import com.google.android.wearable.deskclock.common.ClockUtils;
import unnamed.CwLog;
import unnamed.DataStore;
import unnamed.DeskclockUtils;
import unnamed.DispatchingInjector;
import unnamed.HasInjector;
import com.google.android.wearable.deskclock.common.Initializer;
import unnamed.Injector;
import unnamed.InjectorMap;
import unnamed.InjectorMapBuilder;
import unnamed.InjectorMapHolder;
import unnamed.RuntimeEnvironment;
import unnamed.Tracer;
import com.google.android.wearable.deskclock.common.WidgetUpdater;

/** Main application for desk clock. */
public class DeskClockMicroApp extends Application implements HasInjector {
    private static final String TAG;

    static {
        // Record when the application class was first loaded.
        StartupTimes startupTimes = StartupTimes.INSTANCE;
        // The zero check makes this a one-time stamp: if the singleton already holds a start time,
        // that value is kept and the class-load flag is left as it was.
        if (startupTimes.startTimeMillis == 0L) {
            startupTimes.startTimeMillis = SystemClock.elapsedRealtime();
            startupTimes.startupEvents.classLoadRecorded = true;
        }
        TAG = DeskClockMicroApp.class.getSimpleName();
    }

    /**
     * Assigned from the module in onCreate and used there to clear and reload the store.
     */
    DataStore dataStore;
    /**
     * Assigned from the module in onCreate and run once there, after settings have been refreshed.
     */
    Initializer initializer;
    /**
     * Null until onCreate builds it, so injector() returns null for any caller that asks before
     * the application has been created.
     */
    DispatchingInjector appComponent;

    @Override
    public final Injector injector() {
        return appComponent;
    }

    @Override
    public final void onCreate() {
        CwLog.info(TAG, "onCreate start");
        super.onCreate();
        StartupTimes startupTimes = StartupTimes.INSTANCE;
        // Create time is stamped at most once, only on the main thread, and only after the static
        // block has recorded a start time. The same guard limits the StartupStep post and the
        // lifecycle tracker registration to that first main-thread create.
        if (ClockUtils.isMainThread() && startupTimes.startTimeMillis > 0 && startupTimes.createTimeMillis == 0) {
            startupTimes.createTimeMillis = SystemClock.elapsedRealtime();
            startupTimes.startupEvents.appCreateRecorded = true;
            ClockUtils.post(new StartupStep(startupTimes, 7));
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(startupTimes, this));
        }
        Tracer tracer = AppGlobals.tracer;
        AccessibilityHelper accessibility = new AccessibilityHelper(this);
        DeskclockUtils deskclocUtils = new DeskclockUtils();
        AppModule module = new AppModule(accessibility, deskclocUtils, null, null, null);
        InjectorMap defaultInjectors = InjectorMapHolder.empty;
        // The capacity of 37 matches the number of put calls that follow.
        InjectorMapBuilder builder = InjectorMap.builder(37);
        // Keys are component class names, plus the two short keys "cfx" and "cew". Each key is
        // paired with the module's injector field for that component.
        builder.put("com.google.android.wearable.deskclock.alarm.AlarmSettingsActivity", module.alarmSettingsInjector);
        builder.put("com.google.android.wearable.deskclock.alarm.AlarmManagerService", module.alarmServiceInjector);
        builder.put("com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity", module.chooseAlarmTimeInjector);
        builder.put("com.google.android.wearable.deskclock.alarm.ChooseRepeatingDaysActivity", module.chooseRepeatingDaysInjector);
        builder.put("com.google.android.wearable.deskclock.alarm.ResetAlarmsService", module.resetAlarmsInjector);
        builder.put("com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity", module.showAlarmsInjector);
        builder.put("com.google.android.wearable.deskclock.alarm.SetAlarmActivity", module.setAlarmInjector);
        builder.put("com.google.android.wearable.deskclock.alarm.DirectBootAlarmReceiver", module.directBootAlarmInjector);
        builder.put("cfx", module.alarmComponentInjector);
        builder.put("com.google.android.wearable.deskclock.DataLayerListenerService", module.dataLayerListenerInjector);
        builder.put("com.google.android.wearable.deskclock.BootCompletedJobService", module.bootCompletedInjector);
        builder.put("com.google.android.wearable.deskclock.GservicesChangedJobService", module.gservicesChangedInjector);
        builder.put("cew", module.deskClockComponentInjector);
        builder.put("com.google.android.wearable.deskclock.firing.FiringAlarmActivity", module.firingAlarmInjector);
        builder.put("com.google.android.wearable.deskclock.firing.FiringTimerActivity", module.firingTimerInjector);
        builder.put("com.google.android.wearable.deskclock.firing.HandleDismissTimerApiActivity", module.handleDismissTimerInjector);
        builder.put("com.google.android.wearable.deskclock.firing.HandleDismissAlarmApiActivity", module.handleDismissAlarmInjector);
        builder.put("com.google.android.wearable.deskclock.firing.FiringService", module.firingServiceInjector);
        builder.put("com.google.android.wearable.deskclock.firing.KeyCodeBroadcastReceiver", module.keyCodeReceiverInjector);
        builder.put("com.google.android.deskclock.TimerGatewayActivity", module.timerGatewayInjector);
        builder.put("com.google.android.deskclock.AlarmGatewayActivity", module.alarmGatewayInjector);
        builder.put("com.google.android.deskclock.StopwatchActivity", module.stopwatchInjector);
        builder.put("com.google.android.wearable.deskclock.stopwatch.StopwatchRoundActivity", module.stopwatchRoundInjector);
        builder.put("com.google.android.wearable.deskclock.timer.TimerManagerService", module.timerManagerInjector);
        builder.put("com.google.android.wearable.deskclock.timer.TimerNotificationService", module.timerNotificationInjector);
        builder.put("com.google.android.wearable.deskclock.timer.TimerCountdownActivity", module.timerCountdownInjector);
        builder.put("com.google.android.wearable.deskclock.timer.ChooseTimerLengthRoundInputActivity", module.chooseTimerLengthInjector);
        builder.put("com.google.android.wearable.deskclock.timer.ShowTimersActivity", module.showTimersInjector);
        builder.put("com.google.android.wearable.deskclock.timer.SetTimerActivity", module.setTimerInjector);
        builder.put("com.google.android.wearable.deskclock.timer.TimerContinuityService", module.timerContinuityInjector);
        builder.put("com.google.android.wearable.deskclock.timer.TimerReceiver", module.timerReceiverInjector);
        builder.put("com.google.android.wearable.deskclock.timer.DirectBootTimerReceiver", module.directBootTimerInjector);
        builder.put("com.google.android.wearable.deskclock.timer.tile.TimerTileProviderService", module.timerTileInjector);
        builder.put("com.google.android.wearable.deskclock.flags.toggler.DeskClockFlagTogglerActivity", module.flagTogglerInjector);
        builder.put("com.google.android.wearable.deskclock.handwash.DoneActivity", module.doneInjector);
        builder.put("com.google.android.wearable.deskclock.handwash.StartHandWashActivity", module.startHandWashInjector);
        builder.put("com.google.android.wearable.deskclock.handwash.HandWashTimerActivity", module.handWashTimerInjector);
        // The dispatcher receives InjectorMapHolder.empty as its first map and the 37 mappings
        // built above as its second.
        appComponent = new DispatchingInjector(defaultInjectors, builder.build());
        // Both objects come from the same module as the injectors, before any of the startup work
        // below uses them.
        initializer = module.createInitializer();
        dataStore = module.dataStoreProvider.get();
        // StrictMode is turned on before the rest of startup, so main-thread disk or network work
        // in the following steps is reported on any build whose type is not "user".
        if (!"user".equals(Build.TYPE)) {
            StrictMode.enableDefaults();
        }
        // Logging is enabled for debuggable builds, or when the process name, lowercased, ends in
        // ".a".
        CwLog.enabled = RuntimeEnvironment.isDebuggable(this) || RuntimeEnvironment.getProcessName(this).toLowerCase(Locale.ROOT).endsWith(".a");
        // Settings are refreshed from the content resolver before initialize(), the same order
        // GservicesChangedJobService uses when Gservices values change.
        DeskclockUtils.updateSettings(getContentResolver());
        initializer.initialize();
        // clear runs before load on every application create, so load starts from a cleared store.
        dataStore.store.clear();
        dataStore.store.load();
        // Widgets are refreshed last, after settings, initialization and the store reload have all
        // run.
        WidgetUpdater.updateWidgets(this);
        CwLog.info(TAG, "onCreate end");
    }
}
