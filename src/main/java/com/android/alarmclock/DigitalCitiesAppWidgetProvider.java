/*
 * Refreshes the digital cities widgets, which require Android S or later. On each broadcast with
 * an action, it takes the controller from the shared AppWidgetUpdater holder. If that controller
 * is enabled, the code records the widget count and sets the day-change callback over the device
 * zone and every city zone. It then lays out each widget, logging how long each one took. Last, it
 * asks DataModel to refresh cities when any city has no weather yet. WidgetStateStore is kept in
 * step when widgets are deleted or restored.
 */
package com.android.alarmclock;

import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import android.util.Size;

import java.util.Collection;
import java.util.Optional;

import java.util.Collection;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.function.Function;

import com.google.common.collect.ImmutableSet;

import unnamed.AppWidgetUpdater;
import unnamed.Checks;
import unnamed.CitiesTrigger;
import unnamed.City;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.ClockBackgroundMode;
import unnamed.Clock;
import unnamed.CommonUtils;
import unnamed.DataModel;
import unnamed.DigitalCitiesWidgetController;
import unnamed.Utils;
import unnamed.WidgetStateStore;
import unnamed.WidgetTheme;
import unnamed.WidgetType;
import unnamed.WidgetUpdateConsumer;
import unnamed.WidgetUtils;

public class DigitalCitiesAppWidgetProvider extends AppWidgetProvider
{
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        WidgetStateStore.from(context).removeWidgets(appWidgetIds);
    }

    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The S check runs before the action check, so on older releases even an intent without an
        // action fails it.
        Checks.checkArgument(CommonUtils.isAtLeastS());
        if (intent.getAction() != null) {
            AppWidgetUpdater instance = AppWidgetUpdater.INSTANCE;
            Utils.enforceMainLooper();
            // The controller comes from the holder on every broadcast and is cast to the cities
            // controller.
            DigitalCitiesWidgetController digitalCitiesWidgetController = (DigitalCitiesWidgetController) instance.nextAlarmHolder.get();
            if (CommonUtils.isAtLeastS()) {
                // When the controller is disabled, nothing is refreshed and the count is not
                // updated.
                if (digitalCitiesWidgetController.isEnabled()) {
                    Context controllerContext = digitalCitiesWidgetController.context;
                    ComponentName componentName = new ComponentName(controllerContext, DigitalCitiesWidgetController.PROVIDER_CLASS);
                    int[] appWidgetIds;
                    try {
                        appWidgetIds = digitalCitiesWidgetController.appWidgetManager.getAppWidgetIds(componentName);
                    } catch (RuntimeException e) {
                        DigitalCitiesWidgetController.LOG.atWarning().withCause(e)
                                .withInjectedLogSite("com/android/deskclock/controller/DigitalCitiesAppWidgetController", "updateWidget", 241, "DigitalCitiesAppWidgetController.java")
                                .log("Couldn't fetch widget IDs, aborting widget refresh");
                        return;
                    }
                    WidgetStateStore widgetRegistry = digitalCitiesWidgetController.registry;
                    Class cls = DigitalCitiesWidgetController.PROVIDER_CLASS;
                    int length = appWidgetIds.length;
                    WidgetType widgetType = WidgetType.DIGITAL_CITIES;
                    widgetRegistry.setWidgetCount(cls, length, widgetType.code);
                    // Expected size is the city count plus one for the default zone; for example,
                    // 3 cities give room for 4 zones.
                    int i = digitalCitiesWidgetController.getCityData().citySet.size();
                    // i + 1 is negative only when i + 1 overflows, at a city count of
                    // Integer.MAX_VALUE.
                    Checks.checkArgument(i + 1 >= 0, "expectedSize");
                    ImmutableSet.Builder zoneBuilder = ImmutableSet.builderWithExpectedSize(i + 1);
                    zoneBuilder.add(TimeZone.getDefault());
                    Iterator listIterator = digitalCitiesWidgetController.getCityData().citySet.listIterator();
                    while (listIterator.hasNext()) {
                        zoneBuilder.add(((City) listIterator.next()).timeZone);
                    }
                    Context widgetContext = digitalCitiesWidgetController.context;
                    Clock clock = digitalCitiesWidgetController.clock;
                    // Receives the widget count and the UPDATE_TIMES list, along with the
                    // collected zones.
                    WidgetUtils.applyDayChangeCallback(widgetContext, clock, cls, length, zoneBuilder.build(), DigitalCitiesWidgetController.UPDATE_TIMES);
                    for (int index = 0; index < length; index++) {
                        int appWidgetId = appWidgetIds[index];
                        // Start of this widget's timing, taken from elapsed realtime, which is
                        // unaffected by wall-clock changes.
                        long millis = clock.elapsedRealtime();
                        ClockBackgroundMode layout = widgetRegistry.getWidgetInfo(appWidgetId);
                        WidgetTheme layoutState = new WidgetTheme(layout, false);
                        Function<Size, RemoteViews> remoteViewsFunction = size -> digitalCitiesWidgetController.buildRemoteViews(layoutState, appWidgetId, size);
                        ClearcutEventTrackerImpl clearcutEventTrackerImpl = digitalCitiesWidgetController.eventTracker;
                        Optional createRemoteViews = WidgetUtils.layoutWidget(widgetContext, digitalCitiesWidgetController.appWidgetManager, appWidgetId, remoteViewsFunction, clearcutEventTrackerImpl, widgetType.code);
                        // Built for every widget, even when no views come back; the update below
                        // reads its target and id.
                        WidgetUpdateConsumer updateTarget = new WidgetUpdateConsumer(digitalCitiesWidgetController, appWidgetId, 2);
                        if (true == createRemoteViews.isPresent()) {
                            DigitalCitiesWidgetController targetController = (DigitalCitiesWidgetController) updateTarget.target;
                            int targetWidgetId = updateTarget.appWidgetId;
                            RemoteViews remoteViews = (RemoteViews) createRemoteViews.get();
                            // This call has no try block, so an exception here leaves the loop,
                            // and later widgets are neither updated nor logged.
                            targetController.appWidgetManager.updateAppWidget(targetWidgetId, remoteViews);
                        }
                        // The logged duration covers view building and the update, and it is
                        // logged even when no views were produced.
                        long elapsedMillis = clock.elapsedRealtime() - millis;
                        clearcutEventTrackerImpl.logRingtoneDuration(widgetType.code, 4, elapsedMillis);
                    }
                    // Weather is fetched only when at least one city has none yet. With an empty
                    // city list every element matches, so nothing is fetched.
                    if (!((Collection<City>) digitalCitiesWidgetController.getCityData().citySet).stream().allMatch(city -> city.weather != null)) {
                        DataModel.INSTANCE.updateSleepSetting(CitiesTrigger.CITIES_WIDGET_REFRESH);
                    }
                }
            }
        }
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        WidgetStateStore.from(context).remapIds(oldWidgetIds, newWidgetIds);
        WidgetUtils.markRestoreCompleted(context, newWidgetIds);
    }
}
