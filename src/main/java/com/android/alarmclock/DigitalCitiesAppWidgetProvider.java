package com.android.alarmclock;

import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Collection;
import java.util.Optional;

import java.util.Collection;
import java.util.Iterator;
import java.util.TimeZone;

import unnamed.AlarmController;
import unnamed.BackgroundExecutors;
import unnamed.ByteSet;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.Clock;
import unnamed.CollectionInfo;
import unnamed.DigitalCitiesWidgetController;
import unnamed.FutureTransforms;
import unnamed.LayoutEvent;
import unnamed.LayoutState;
import unnamed.ListBuilder;
import unnamed.LogRecord;
import unnamed.MetricEvent;
import unnamed.PreviousWeather;
import unnamed.RemoteViewsFunction;
import unnamed.SdkUtil;
import unnamed.UpdateTarget;
import unnamed.WidgetLayout;
import unnamed.WidgetRegistry;
import unnamed.WidgetType;
import unnamed.WidgetUtils;
import unnamed.WidgetControllers;
import unnamed.ZoneMatcher;

/**
 * Digital cities widget provider. The update runs synchronously inside onReceive.
 */
public class DigitalCitiesAppWidgetProvider extends AppWidgetProvider
{
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        WidgetRegistry.getInstance(context).onWidgetsDeleted(appWidgetIds);
    }

    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The SDK check runs before the action check, so on an unsupported SDK even a broadcast
        // without an action fails here.
        FutureTransforms.checkArgument(SdkUtil.isSdkSupported());
        if (intent.getAction() != null) {
            WidgetControllers instance = WidgetControllers.instance;
            BackgroundExecutors.requireMainThread();
            // The controller is obtained before the action-independent SDK test below, and is used
            // only when that test passes and the controller is enabled.
            DigitalCitiesWidgetController digitalCitiesWidgetController = (DigitalCitiesWidgetController) instance.citiesController.get();
            if (SdkUtil.isSdkSupported()) {
                if (digitalCitiesWidgetController.isEnabled()) {
                    Context controllerContext = digitalCitiesWidgetController.context;
                    ComponentName componentName = new ComponentName(controllerContext, DigitalCitiesWidgetController.providerClass);
                    int[] appWidgetIds;
                    try {
                        appWidgetIds = digitalCitiesWidgetController.appWidgetManager.getAppWidgetIds(componentName);
                    } catch (RuntimeException e) {
                        ((LogRecord) ((LogRecord) ((LogRecord) DigitalCitiesWidgetController.logger.atWarning()).withCause(e))
                                .withInjectedLogSite("com/android/deskclock/controller/DigitalCitiesAppWidgetController", "updateWidget", 241, "DigitalCitiesAppWidgetController.java"))
                                .log("Couldn't fetch widget IDs, aborting widget refresh");
                        return;
                    }
                    WidgetRegistry widgetRegistry = digitalCitiesWidgetController.registry;
                    Class cls = DigitalCitiesWidgetController.providerClass;
                    int length = appWidgetIds.length;
                    WidgetType widgetType = WidgetType.DIGITAL_CITIES;
                    widgetRegistry.trackWidgets(cls, length, widgetType);
                    // The capacity is the city count plus one for the default zone. For example, 4
                    // cities give 5.
                    int i = ((CollectionInfo) digitalCitiesWidgetController.cityList.items).size;
                    FutureTransforms.checkNonNegative(i + 1, "expectedSize");
                    ListBuilder zoneBuilder = new ListBuilder(i + 1);
                    // The default zone goes first, then each selected city's zone in list order.
                    zoneBuilder.add(TimeZone.getDefault());
                    Iterator listIterator = ((ByteSet) digitalCitiesWidgetController.cityList.items).listIterator();
                    while (listIterator.hasNext()) {
                        zoneBuilder.add(((PreviousWeather) listIterator.next()).timeZone);
                    }
                    Context widgetContext = digitalCitiesWidgetController.context;
                    Clock clock = digitalCitiesWidgetController.clock;
                    // The day-change callback is applied from the widget count and all zones
                    // before any view is rebuilt.
                    WidgetUtils.applyDayChangeCallback(widgetContext, clock, cls, length, zoneBuilder.build(), DigitalCitiesWidgetController.zoneSource);
                    for (int index = 0; index < length; index++) {
                        int appWidgetId = appWidgetIds[index];
                        // Timing is measured per widget, from before the views are built to after
                        // the update. It is logged as a relayout even when no views were built.
                        long millis = clock.millis();
                        WidgetLayout layout = widgetRegistry.getLayout(appWidgetId);
                        LayoutState layoutState = new LayoutState(layout, false);
                        RemoteViewsFunction remoteViewsFunction = new RemoteViewsFunction(digitalCitiesWidgetController, layoutState, 2);
                        ClearcutEventTrackerImpl clearcutEventTrackerImpl = digitalCitiesWidgetController.eventTracker;
                        Optional createRemoteViews = WidgetUtils.createRemoteViews(widgetContext, digitalCitiesWidgetController.appWidgetManager, appWidgetId, remoteViewsFunction, clearcutEventTrackerImpl, widgetType);
                        UpdateTarget updateTarget = new UpdateTarget(digitalCitiesWidgetController, appWidgetId, 2);
                        if (true == createRemoteViews.isPresent()) {
                            DigitalCitiesWidgetController targetController = (DigitalCitiesWidgetController) updateTarget.controller;
                            int targetWidgetId = updateTarget.appWidgetId;
                            RemoteViews remoteViews = (RemoteViews) createRemoteViews.get();
                            targetController.appWidgetManager.updateAppWidget(targetWidgetId, remoteViews);
                        }
                        long elapsedMillis = clock.millis() - millis;
                        clearcutEventTrackerImpl.logWidgetAction(widgetType, LayoutEvent.RELAYOUT, elapsedMillis);
                    }
                    // The metric is logged only when at least one city fails the matcher. With an
                    // empty city list every element matches, so nothing is logged.
                    if (!((Collection) digitalCitiesWidgetController.cityList.items).stream().allMatch(new ZoneMatcher(4))) {
                        AlarmController.instance.logMetric(MetricEvent.CITIES_WIDGET_REFRESH);
                    }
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
