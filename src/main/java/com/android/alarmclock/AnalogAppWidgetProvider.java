package com.android.alarmclock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.widget.RemoteViews;

import com.android.deskclock.DeskClock;

import java.util.Optional;

import java.util.List;
import java.util.TimeZone;

import unnamed.AnalogWidgetController;
import unnamed.BackgroundExecutors;
import unnamed.ByteSet;
import unnamed.Clock;
import unnamed.ClockEntryPoint;
import unnamed.FixedZoneSource;
import unnamed.FutureTransforms;
import unnamed.LegacyAnalogWidgetController;
import unnamed.LogRecord;
import unnamed.RemoteViewsFunction;
import unnamed.SdkUtil;
import unnamed.UpdateTarget;
import unnamed.WidgetControllers;
import unnamed.WidgetRegistry;
import unnamed.WidgetShape;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

/**
 * Analog clock widget provider. Any broadcast with a non-null action refreshes every analog
 * widget. Broadcasts without an action are ignored.
 */
public class AnalogAppWidgetProvider extends AppWidgetProvider
{
    /**
     * The base class handles the deletion first, then the shared registry is told which ids were
     * deleted.
     */
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        WidgetRegistry.getInstance(context).onWidgetsDeleted(appWidgetIds);
    }

    /**
     * There are two refresh paths. On supported SDKs the refresh uses the registry's shapes, a
     * day-change alarm and built views. Otherwise each widget gets a fixed legacy layout.
     */
    public final void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction() != null) {
            int i = 0;
            if (SdkUtil.isSdkSupported()) {
                WidgetControllers instance = WidgetControllers.instance;
                // This must run on the main thread. Android delivers onReceive there.
                BackgroundExecutors.requireMainThread();
                AnalogWidgetController analogController = instance.analogController;
                FutureTransforms.checkState(SdkUtil.isSdkSupported());
                // When the controller is disabled, the broadcast is dropped without refreshing
                // anything.
                if (analogController.isEnabled()) {
                    Context controllerContext = analogController.context;
                    ComponentName componentName = new ComponentName(controllerContext, AnalogAppWidgetProvider.class);
                    int[] appWidgetIds;
                    try {
                        // If the id lookup fails, the whole refresh is aborted. Neither the
                        // day-change alarm nor any view is touched.
                        appWidgetIds = analogController.appWidgetManager.getAppWidgetIds(componentName);
                    } catch (RuntimeException e) {
                        ((LogRecord) ((LogRecord) ((LogRecord) AnalogWidgetController.logger.atWarning()).withCause(e))
                                .withInjectedLogSite("com/android/deskclock/controller/AnalogAppWidgetController", "updateWidget", 168,
                                "AnalogAppWidgetController.java"))
                                .log("Couldn't fetch widget IDs, aborting widget refresh");
                        return;
                    }
                    WidgetRegistry widgetRegistry = analogController.registry;
                    Class cls = AnalogAppWidgetProvider.class;
                    int length = appWidgetIds.length;
                    WidgetType widgetType = WidgetType.ANALOG_CLOCK;
                    // The registry learns the current widget count before any per-widget work.
                    widgetRegistry.trackWidgets(cls, length, widgetType);
                    // The day-change alarm is only needed while a scallop widget is within the size limits.
                    dayChange: {
                        // The alarm is scheduled as soon as one scallop widget qualifies. If none
                        // qualifies, including when there are zero widgets, control falls through
                        // to the cancel below.
                        if (length != 0) {
                            widgets: for (int index = 0; index < length; index++) {
                                int appWidgetId = appWidgetIds[index];
                                if (widgetRegistry.getShape(appWidgetId) == WidgetShape.SCALLOP) {
                                    Bundle appWidgetOptions = analogController.appWidgetManager.getAppWidgetOptions(appWidgetId);
                                    // A host that reports a list of sizes qualifies the widget
                                    // when any one of those sizes is within limits.
                                    List parcelableArrayList = appWidgetOptions.getParcelableArrayList("appWidgetSizes");
                                    // Without that list, the two sizes read from the options are
                                    // checked, and the widget qualifies if either one fits.
                                    if (parcelableArrayList == null || parcelableArrayList.isEmpty()) {
                                        Context sizeContext = analogController.context;
                                        Size widgetSize = WidgetUtils.getWidgetSize(sizeContext, appWidgetOptions, true);
                                        Size widgetSize2 = WidgetUtils.getWidgetSize(sizeContext, appWidgetOptions, false);
                                        if (!analogController.isWithinLimits(widgetSize) && !analogController.isWithinLimits(widgetSize2)) {
                                            continue;
                                        }
                                    } else {
                                        int size = parcelableArrayList.size();
                                        int sizeIndex = 0;
                                        boolean withinLimits;
                                        // When the index passes the end of the list, the loop
                                        // moves on to the next widget. Otherwise it stops at the
                                        // first size within limits.
                                        do {
                                            if (sizeIndex >= size) {
                                                continue widgets;
                                            }
                                            withinLimits = analogController.isWithinLimits(WidgetUtils.scaleToPixels(analogController.resources, (SizeF) parcelableArrayList.get(sizeIndex)));
                                            sizeIndex++;
                                        } while (!withinLimits);
                                    }
                                    Context alarmContext = analogController.context;
                                    Clock clock = analogController.clock;
                                    Class providerClass = AnalogAppWidgetProvider.class;
                                    // The default zone is captured at this moment and passed to
                                    // the alarm as a fixed source.
                                    TimeZone timeZone = TimeZone.getDefault();
                                    WidgetUtils.scheduleDayChangeAlarm(alarmContext, clock, providerClass, new FixedZoneSource(timeZone), ByteSet.of(WidgetUtils.midnight));
                                    break dayChange;
                                }
                            }
                        }
                        // This is reached only when no scallop widget qualified.
                        WidgetUtils.cancelDayChangeCallback(analogController.context, AnalogAppWidgetProvider.class);
                    }
                    // Every widget is re-rendered, whatever its shape, including widgets that did
                    // not affect the alarm.
                    for (int appWidgetId : appWidgetIds) {
                        WidgetShape shape = widgetRegistry.getShape(appWidgetId);
                        RemoteViewsFunction remoteViewsFunction = new RemoteViewsFunction(analogController, shape, 0);
                        Optional createRemoteViews = WidgetUtils.createRemoteViews(analogController.context, analogController.appWidgetManager, appWidgetId, remoteViewsFunction, analogController.eventTracker, widgetType);
                        UpdateTarget updateTarget = new UpdateTarget(analogController, appWidgetId, 1);
                        // A widget for which no views were built is skipped without logging.
                        if (createRemoteViews.isPresent()) {
                            AnalogWidgetController analogWidgetController = (AnalogWidgetController) updateTarget.controller;
                            int targetWidgetId = updateTarget.appWidgetId;
                            RemoteViews remoteViews = (RemoteViews) createRemoteViews.get();
                            try {
                                // If one update fails, the failure is logged and the loop still
                                // continues with the remaining widgets.
                                analogWidgetController.appWidgetManager.updateAppWidget(targetWidgetId, remoteViews);
                            } catch (RuntimeException e2) {
                                ((LogRecord) ((LogRecord) ((LogRecord) AnalogWidgetController.logger.atWarning()).withCause(e2))
                                        .withInjectedLogSite("com/android/deskclock/controller/AnalogAppWidgetController",
                                        "refreshWidgetLayout", 242, "AnalogAppWidgetController.java"))
                                        .log("Couldn't update analog widget %d, aborting widget refresh", targetWidgetId);
                            }
                        }
                    }
                    return;
                }
                return;
            }
            // The legacy path has no enabled check and fetches the manager fresh each time. A null
            // manager means nothing is done.
            WidgetControllers instance = WidgetControllers.instance;
            BackgroundExecutors.requireMainThread();
            LegacyAnalogWidgetController legacyAnalogWidgetController = instance.legacyAnalogController;
            Context controllerContext = legacyAnalogWidgetController.context;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(controllerContext);
            if (appWidgetManager != null) {
                ComponentName componentName = new ComponentName(controllerContext, AnalogAppWidgetProvider.class);
                int[] appWidgetIds;
                try {
                    appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                } catch (RuntimeException e) {
                    ((LogRecord) ((LogRecord) ((LogRecord) LegacyAnalogWidgetController.logger.atWarning()).withCause(e))
                            .withInjectedLogSite("com/android/deskclock/controller/LegacyAnalogAppWidgetController", "updateWidget",
                            48, "LegacyAnalogAppWidgetController.java"))
                            .log("Couldn't fetch widget IDs, aborting widget refresh");
                    return;
                }
                int length = appWidgetIds.length;
                legacyAnalogWidgetController.registry.trackWidgets(AnalogAppWidgetProvider.class, length, WidgetType.LEGACY_ANALOG_CLOCK);
                while (i < length) {
                    int appWidgetId = appWidgetIds[i];
                    Context widgetContext = legacyAnalogWidgetController.context;
                    // A legacy widget gets a fixed layout whose only behavior is a tap that
                    // launches the app, tagged with the legacy analog entry point.
                    RemoteViews remoteViews = new RemoteViews(widgetContext.getPackageName(), 2131623975);
                    remoteViews.setOnClickPendingIntent(2131427471, DeskClock.createLaunchIntent(widgetContext, ClockEntryPoint.LEGACY_ANALOG_CLOCK_WIDGET));
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                    i++;
                }
            }
        }
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        WidgetRegistry.getInstance(context).onWidgetsRestored(oldWidgetIds, newWidgetIds);
        WidgetUtils.markWidgetsRestored(context, newWidgetIds);
    }
}
