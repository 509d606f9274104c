/*
 * Refreshes every stopwatch widget instance whenever a broadcast with a non-null action arrives,
 * then keeps at most one exact alarm that rebroadcasts the update action to this provider. The
 * controller taken from AppWidgetUpdater.INSTANCE supplies the context, provider name, settings
 * store, event bus, clock and stopwatch that every step shares. Widget ids are fetched, their
 * count is stored, and each id gets freshly laid-out views. The stored count and the stopwatch
 * state then decide whether the alarm is rescheduled or cancelled.
 */
package com.android.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Optional;

import unnamed.AppWidgetUpdater;
import unnamed.PendingIntents;
import unnamed.Checks;
import unnamed.StopwatchAppWidgetController;
import unnamed.StopwatchWidgetFunction;
import unnamed.Utils;
import unnamed.LogHelper;
import unnamed.WidgetUtils;

public class StopwatchAppWidgetProvider extends AppWidgetProvider {
  @Override
  public final void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);
    // The refresh reads and writes shared controller state, so it is guarded to the main thread
    // here and again by enforceMainLooper.
    Checks.checkState(Utils.isMainThread());
    final var action = intent.getAction();
    if (action != null) {
      final var controllers = AppWidgetUpdater.INSTANCE;
      Utils.enforceMainLooper();
      final var controller = controllers.stackedWidgetState;
      final var appWidgetManager = AppWidgetManager.getInstance(controller.context);
      // Without a manager the method returns before touching any widget or the alarm.
      if (appWidgetManager == null) {
        StopwatchAppWidgetController.LOG.atWarning().withInjectedLogSite("com/android/deskclock/controller/StopwatchAppWidgetController", "updateWidget", 136, "StopwatchAppWidgetController.java").log("Couldn't fetch AppWidgetManager, aborting widget refresh");
        return;
      }
      final var provider = controller.providerName;
      final int[] widgetIds;
      try {
        widgetIds = appWidgetManager.getAppWidgetIds(provider);
      } catch (RuntimeException e) {
        LogHelper.logWithCause(StopwatchAppWidgetController.LOG.atWarning(), "Couldn't fetch widget IDs, aborting widget refresh", "com/android/deskclock/controller/StopwatchAppWidgetController", "updateWidget", '\u0090', "StopwatchAppWidgetController.java", e);
        return;
      }
      final var widgetHelper = controller.settingsRepository;
      widgetHelper.setWidgetCount(StopwatchAppWidgetProvider.class, widgetIds.length, 7);
      final var length = widgetIds.length;
      for (int jndex = 0; jndex < length; jndex++) {
        final var widgetId = widgetIds[jndex];
        final var model = new StopwatchWidgetFunction(controller);
        final Optional<RemoteViews> views = WidgetUtils.layoutWidget(controller.context, appWidgetManager, widgetId, model, controller.eventBus, 7);
        // An empty result leaves that widget's current views unchanged.
        if (views.isPresent()) {
          appWidgetManager.updateAppWidget(widgetId, views.get());
        }
      }
      final var widgetCount = widgetHelper.getWidgetCount(StopwatchAppWidgetProvider.class);
      final var stopwatch = controller.stopwatch.getStopwatch();
      final var alarmContext = controller.context;
      final var alarmManager = alarmContext.getSystemService(AlarmManager.class);
      // The cancel path and the schedule path both build this same intent with request code 0, so
      // they refer to one PendingIntent.
      final var updateWidget = new Intent("com.android.deskclock.UPDATE_APP_WIDGET", null, alarmContext, StopwatchAppWidgetProvider.class).addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
      final var elapsedTime = stopwatch.getElapsedTime();
      // No alarm is kept once no widgets exist, the stopwatch is stopped, or 360000000 ms (100
      // hours) have elapsed; FLAG_NO_CREATE yields null when no matching alarm was ever set, so
      // there is nothing to cancel.
      if (widgetCount <= 0 || !stopwatch.isRunning() || elapsedTime >= 360000000L) {
        final var updateAppWidget = PendingIntents.getBroadcast(alarmContext, 0, updateWidget, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (updateAppWidget != null) {
          alarmManager.cancel(updateAppWidget);
        }
        return;
      }
      // Wake up when the elapsed time reaches the next threshold (1 hour or 100 hours).
      final var wakeUpTime2 = controller.clock.now().toEpochMilli();
      // The trigger is now plus the distance to the next threshold: at 1,200,000 ms elapsed it
      // fires in 2,400,000 ms (at 1 hour); at 7,200,000 ms elapsed it fires in 352,800,000 ms (at
      // 100 hours).
      long plus = elapsedTime >= 3600000L ? wakeUpTime2 + 360000000L : wakeUpTime2 + 3600000L;
      alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, plus - elapsedTime, PendingIntents.getBroadcast(alarmContext, 0, updateWidget, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
  }
}
