/*
 * Sets up the app process. On creation it loads DeskClockSettings, enables or disables the alarm,
 * timer and stopwatch activities to match, and fills the AppState singleton with the application
 * context and system services. It also creates two wake locks, registers an auto-dismiss receiver
 * and builds an AlarmWakeHelper, all held in AppState. enableComponents is public and static and
 * is also called from the "/init" message handler after a settings reload.
 */
package com.google.android.deskclock;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;

import unnamed.AlarmWakeHelper;
import unnamed.AppState;
import unnamed.DeskClockSettings;
import unnamed.TagLogger;

/**
 * This is the entry point for the DeskClock Android Wear app.
 */
public class DeskClockMicroApp extends Application {

  @Override
  public void onCreate() {
    super.onCreate();

    // StrictMode defaults are turned on for every build type except "user".
    if (!"user".equals(Build.TYPE)) {
      StrictMode.enableDefaults();
    }

    final ContentResolver contentResolver = getContentResolver();
    DeskClockSettings.loadSettings(contentResolver);
    // Settings must load first, since enableComponents reads their flags.
    enableComponents(this);

    AppState appState = AppState.getInstance();
    final Context context = getApplicationContext();
    // AppState fields are set once per process; if the singleton already has a context, this
    // throws instead of replacing the services.
    if (appState.context != null) {
      throw new IllegalStateException("Detected second attempt to set context.");
    }

    appState.context = context;
    appState.inflater = LayoutInflater.from(context);
    appState.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    appState.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    appState.sensorManager = (SensorManager) appState.context.getSystemService(
        Context.SENSOR_SERVICE);
    appState.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    appState.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // This counted partial lock keeps the CPU running; the second lock below also wakes the screen
    // at full brightness.
    appState.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CwAlarmsAndTimersUI");
    appState.uncountedWakeLock = powerManager.newWakeLock(
        PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
        "CwAlarmsAndTimersUI");
    // With reference counting off, one release() undoes any number of acquire() calls.
    appState.uncountedWakeLock.setReferenceCounted(false);
    // Registered on the application context, so the receiver is tied to the process rather than to
    // an activity.
    appState.context.registerReceiver(appState.autoDismissReceiver,
        new IntentFilter("com.google.android.deskclock.ACTION_AUTO_DISMISS_ALARM"));
    appState.alarmWakeHelper = new AlarmWakeHelper(context);
  }

  /**
   * Each DeskClockSettings flag drives its own group: the alarm flag controls three activities,
   * the timer flag two and the stopwatch flag one.
   */
  public static void enableComponents(Context context) {
    setComponentEnabled(context, AlarmGatewayActivity.class, DeskClockSettings.alarmActivityEnabled);
    setComponentEnabled(context, ShowAlarmsActivity.class, DeskClockSettings.alarmActivityEnabled);
    setComponentEnabled(context, SetAlarmActivity.class, DeskClockSettings.alarmActivityEnabled);
    setComponentEnabled(context, TimerGatewayActivity.class, DeskClockSettings.timerActivityEnabled);
    setComponentEnabled(context, SetTimerActivity.class, DeskClockSettings.timerActivityEnabled);
    setComponentEnabled(context, StopwatchActivity.class, DeskClockSettings.stopwatchActivityEnabled);
  }

  private static void setComponentEnabled(Context context, Class<?> className, boolean enabled) {
    int setting = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    ComponentName component = new ComponentName(context, className);
    PackageManager pm = context.getPackageManager();
    // DONT_KILL_APP keeps the process running while the components change state.
    pm.setComponentEnabledSetting(component, setting, PackageManager.DONT_KILL_APP);
    TagLogger.infoFormat("CwAlarm", "%s %s", className, enabled ? "enabled" : "disabled");
  }
}
