/*
 * Refreshes the stacked digital clock widgets, which require Android S or later, and keeps
 * WidgetStateStore in step when widgets are deleted or restored. Each broadcast with an action
 * takes a PendingResult through goAsync and wraps it in an AsyncResult. Every early exit calls
 * finish on that wrapper. Otherwise the wrapper goes to a WidgetUpdateFunction submitted to the
 * controller's next-alarm loader, after the count is recorded and day-change handling is
 * delegated.
 */
package com.android.alarmclock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import unnamed.AppWidgetUpdater;
import unnamed.AsyncResult;
import unnamed.Checks;
import unnamed.CommonUtils;
import unnamed.DigitalStackedAppWidgetController;
import unnamed.Utils;
import unnamed.WidgetStateStore;
import unnamed.WidgetType;
import unnamed.WidgetUpdateFunction;
import unnamed.WidgetUtils;

public class DigitalStackedAppWidgetProvider extends AppWidgetProvider
{
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        WidgetStateStore.from(context).removeWidgets(appWidgetIds);
    }

    public final void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);
        // The S check runs before the action check, so it applies even to intents without an
        // action.
        Checks.checkArgument(CommonUtils.isAtLeastS());
        if (intent.getAction() == null) {
            return;
        }
        final AppWidgetUpdater instance = AppWidgetUpdater.INSTANCE;
        // Taken before any check, so every return below must finish it through asyncResult.
        final BroadcastReceiver.PendingResult goAsync = goAsync();
        Utils.enforceMainLooper();
        final DigitalStackedAppWidgetController stackedController = instance.digitalWidgetState;
        final AsyncResult asyncResult = new AsyncResult(goAsync, null);
        Checks.checkState(CommonUtils.isAtLeastS());
        // Start time from elapsed realtime, passed to the update function.
        final long millis = stackedController.timeSource.elapsedRealtime();
        // The manager is cached on the controller. If a fresh lookup still gives null, the refresh
        // is abandoned and the broadcast is finished.
        if (stackedController.appWidgetManager == null) {
            stackedController.appWidgetManager = AppWidgetManager.getInstance(stackedController.context);
            if (stackedController.appWidgetManager == null) {
                DigitalStackedAppWidgetController.LOG.atWarning()
                        .withInjectedLogSite("com/android/deskclock/controller/DigitalStackedAppWidgetController", "updateWidgetInternal",
                        209, "DigitalStackedAppWidgetController.java")
                        .log("Couldn't fetch AppWidgetManager, aborting widget refresh");
                asyncResult.finish();
                return;
            }
        }
        final Context controllerContext = stackedController.context;
        final ComponentName componentName = new ComponentName(controllerContext, DigitalStackedAppWidgetProvider.class);
        final int[] appWidgetIds;
        try {
            appWidgetIds = stackedController.appWidgetManager.getAppWidgetIds(componentName);
        }
        catch (RuntimeException ex) {
            // A failure to fetch ids is logged, and the broadcast is finished before returning.
            DigitalStackedAppWidgetController.LOG.atWarning().withCause(ex).withInjectedLogSite("com/android/deskclock/controller/DigitalStackedAppWidgetController", "updateWidgetInternal", 221, "DigitalStackedAppWidgetController.java").log("Couldn't fetch widget IDs, aborting widget refresh");
            asyncResult.finish();
            return;
        }
        final WidgetStateStore widgetRegistry = stackedController.widgetRegistry;
        final Class<DigitalStackedAppWidgetProvider> clazz = DigitalStackedAppWidgetProvider.class;
        final int length = appWidgetIds.length;
        widgetRegistry.setWidgetCount(clazz, length, WidgetType.DIGITAL_STACKED_CLOCK.code);
        WidgetUtils.scheduleOrCancelDayChange(stackedController.context, stackedController.timeSource, DigitalStackedAppWidgetProvider.class, length);
        // Layout continues asynchronously, and asyncResult goes with it, so this method returns
        // without calling finish itself.
        stackedController.nextAlarmLoader.submit(new WidgetUpdateFunction(stackedController, millis, appWidgetIds, asyncResult, 0)).execute();
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        WidgetStateStore.from(context).remapIds(oldWidgetIds, newWidgetIds);
        WidgetUtils.markRestoreCompleted(context, newWidgetIds);
    }
}
