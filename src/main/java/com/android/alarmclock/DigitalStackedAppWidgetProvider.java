package com.android.alarmclock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import unnamed.AsyncResult;
import unnamed.BackgroundExecutors;
import unnamed.DigitalStackedWidgetController;
import unnamed.FutureTransforms;
import unnamed.LogRecord;
import unnamed.SdkUtil;
import unnamed.WidgetControllers;
import unnamed.WidgetRegistry;
import unnamed.WidgetType;
import unnamed.WidgetUpdateTask;
import unnamed.WidgetUtils;

public class DigitalStackedAppWidgetProvider extends AppWidgetProvider
{
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        WidgetRegistry.getInstance(context).onWidgetsDeleted(appWidgetIds);
    }

    public final void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);
        // The SDK check precedes the action check, so an unsupported SDK fails even for broadcasts
        // without an action.
        FutureTransforms.checkArgument(SdkUtil.isSdkSupported());
        if (intent.getAction() == null) {
            return;
        }
        final WidgetControllers instance = WidgetControllers.instance;
        // After goAsync, each exit below finishes through asyncResult or hands it to the update
        // task.
        final BroadcastReceiver.PendingResult goAsync = goAsync();
        BackgroundExecutors.requireMainThread();
        final DigitalStackedWidgetController stackedController = instance.stackedController;
        // The pending result is wrapped, and early exits finish through the wrapper rather than
        // through goAsync directly.
        final AsyncResult asyncResult = new AsyncResult(goAsync, null);
        FutureTransforms.checkState(SdkUtil.isSdkSupported());
        final long millis = stackedController.clock.millis();
        // The manager is fetched lazily and cached on the controller. If it is still null after
        // the fetch, the refresh is aborted.
        if (stackedController.appWidgetManager == null) {
            stackedController.appWidgetManager = AppWidgetManager.getInstance(stackedController.context);
            if (stackedController.appWidgetManager == null) {
                ((LogRecord) ((LogRecord) DigitalStackedWidgetController.logger.atWarning())
                        .withInjectedLogSite("com/android/deskclock/controller/DigitalStackedAppWidgetController", "updateWidgetInternal",
                        209, "DigitalStackedAppWidgetController.java"))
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
            ((LogRecord)((LogRecord)((LogRecord)DigitalStackedWidgetController.logger.atWarning()).withCause(ex)).withInjectedLogSite("com/android/deskclock/controller/DigitalStackedAppWidgetController", "updateWidgetInternal", 221, "DigitalStackedAppWidgetController.java")).log("Couldn't fetch widget IDs, aborting widget refresh");
            // Without this finish the broadcast would stay held after the failed id lookup.
            asyncResult.finish();
            return;
        }
        final WidgetRegistry widgetRegistry = stackedController.registry;
        final Class<DigitalStackedAppWidgetProvider> clazz = DigitalStackedAppWidgetProvider.class;
        final int length = appWidgetIds.length;
        widgetRegistry.trackWidgets(clazz, length, WidgetType.DIGITAL_STACKED_CLOCK);
        // The day-change callback is refreshed with the widget count before the view task is
        // submitted.
        WidgetUtils.refreshDayChangeCallback(stackedController.context, stackedController.clock, DigitalStackedAppWidgetProvider.class, length);
        // The task receives the timestamp taken at the start and takes over asyncResult.
        stackedController.executor.submit(new WidgetUpdateTask(stackedController, millis, appWidgetIds, asyncResult, 0)).start();
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        WidgetRegistry.getInstance(context).onWidgetsRestored(oldWidgetIds, newWidgetIds);
        WidgetUtils.markWidgetsRestored(context, newWidgetIds);
    }
}
