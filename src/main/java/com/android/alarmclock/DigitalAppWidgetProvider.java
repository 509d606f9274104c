/*
 * Refreshes the digital clock widgets on each broadcast that carries an action, and keeps
 * WidgetStateStore in step when widgets are deleted or restored. Both paths call goAsync first.
 * Each early exit therefore calls finish on the PendingResult; otherwise the result is passed to
 * the asynchronous layout work. On S and later the shared controller records the count, delegates
 * day-change handling and submits a WidgetUpdateFunction to its next-alarm loader. Before S, the
 * code sets or cancels an exact day-change alarm itself, covering the device, home and world-clock
 * time zones, then starts a RelayoutWidgetTask.
 */
package com.android.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.ArraySet;

import java.time.LocalTime;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import com.google.common.collect.ImmutableList;

import unnamed.AppWidgetUpdater;
import unnamed.Checks;
import unnamed.City;
import unnamed.ClockFacade;
import unnamed.CommonUtils;
import unnamed.DigitalAppWidgetController;
import unnamed.LegacyDigitalAppWidgetController;
import unnamed.PendingIntents;
import unnamed.RelayoutWidgetTask;
import unnamed.Utils;
import unnamed.WidgetStateStore;
import unnamed.WidgetType;
import unnamed.WidgetUpdateFunction;
import unnamed.WidgetUtils;

public class DigitalAppWidgetProvider extends AppWidgetProvider
{
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        WidgetStateStore.from(context).removeWidgets(appWidgetIds);
    }

    public final void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction() != null) {
            if (CommonUtils.isAtLeastS()) {
                final AppWidgetUpdater instance = AppWidgetUpdater.INSTANCE;
                // Taken before any check, so every return below must finish it; a PendingResult
                // that is never finished leaves the broadcast unfinished.
                final BroadcastReceiver.PendingResult goAsync = goAsync();
                Utils.enforceMainLooper();
                final DigitalAppWidgetController digitalController = instance.digitalWidgetController;
                Checks.checkState(CommonUtils.isAtLeastS());
                // Wall-clock start time, passed to the update function.
                final long millis = digitalController.clock.millis();
                // The manager is cached on the controller after the first successful lookup. If it
                // is still null after a fresh lookup, the refresh is abandoned and the broadcast
                // is finished.
                if (digitalController.appWidgetManager == null) {
                    digitalController.appWidgetManager = AppWidgetManager.getInstance(digitalController.context);
                    if (digitalController.appWidgetManager == null) {
                        DigitalAppWidgetController.LOG.atWarning()
                                .withInjectedLogSite("com/android/deskclock/controller/DigitalAppWidgetController",
                                "updateWidgetInternal", 254, "DigitalAppWidgetController.java")
                                .log("Couldn't fetch AppWidgetManager, aborting widget refresh");
                        goAsync.finish();
                        return;
                    }
                }
                final Context controllerContext = digitalController.context;
                final ComponentName componentName = new ComponentName(controllerContext, DigitalAppWidgetProvider.class);
                final int[] appWidgetIds;
                // A failure to fetch ids is logged, and the broadcast is finished before
                // returning.
                try {
                    appWidgetIds = digitalController.appWidgetManager.getAppWidgetIds(componentName);
                }
                catch (RuntimeException ex) {
                    DigitalAppWidgetController.LOG.atWarning().withCause(ex).withInjectedLogSite("com/android/deskclock/controller/DigitalAppWidgetController", "updateWidgetInternal", 266, "DigitalAppWidgetController.java").log("Couldn't fetch widget IDs, aborting widget refresh");
                    goAsync.finish();
                    return;
                }
                final WidgetStateStore widgetRegistry = digitalController.viewHolderFactory;
                final Class<DigitalAppWidgetProvider> clazz = DigitalAppWidgetProvider.class;
                final int length = appWidgetIds.length;
                widgetRegistry.setWidgetCount(clazz, length, WidgetType.DIGITAL_CLOCK.code);
                // Day-change handling is delegated together with the current widget count.
                WidgetUtils.scheduleOrCancelDayChange(digitalController.context, digitalController.clock, DigitalAppWidgetProvider.class, length);
                // Layout continues asynchronously with the PendingResult, so this path returns
                // without calling finish itself.
                digitalController.nextAlarmLoader.submit(new WidgetUpdateFunction(digitalController, millis, appWidgetIds, goAsync, 1)).execute();
                return;
            }
            // Path for releases before S.
            final AppWidgetUpdater instance = AppWidgetUpdater.INSTANCE;
            final BroadcastReceiver.PendingResult goAsync = goAsync();
            Utils.enforceMainLooper();
            final LegacyDigitalAppWidgetController legacyDigitalController = instance.alarmStateHolder;
            final long millis = legacyDigitalController.clock.millis();
            final Context controllerContext = legacyDigitalController.context;
            // The legacy path looks up the manager on every broadcast instead of caching it.
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(controllerContext);
            if (appWidgetManager == null) {
                goAsync.finish();
                return;
            }
            final ComponentName componentName = new ComponentName(controllerContext, DigitalAppWidgetProvider.class);
            final int[] appWidgetIds;
            try {
                appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            }
            catch (Exception ex) {
                goAsync.finish();
                return;
            }
            final WidgetStateStore widgetRegistry = legacyDigitalController.widgetHelper;
            final Class<DigitalAppWidgetProvider> clazz = DigitalAppWidgetProvider.class;
            final int length = appWidgetIds.length;
            widgetRegistry.setWidgetCount(clazz, length, WidgetType.LEGACY_DIGITAL_CLOCK.code);
            // Any failure while setting or cancelling the alarm finishes the broadcast and skips
            // the relayout.
            try {
                // With at least one widget the next day-change alarm is set; with none, any
                // pending alarm is cancelled.
                if (length > 0) {
                    Context alarmContext = legacyDigitalController.context;
                    ClockFacade alarmController = ClockFacade.INSTANCE;
                    List cities = alarmController.getWorldClocks();
                    City homeCity;
                    // The home city's zone is added only when the home time zone differs from the
                    // device's.
                    if (legacyDigitalController.settings.isHomeTimeZoneDifferent()) {
                        homeCity = alarmController.getHomeCity();
                    } else {
                        homeCity = null;
                    }
                    // Every displayed time zone can trigger a day change.
                    Set timeZones = new ArraySet<>(cities.size() + 2);
                    // The capacity of size plus two leaves room for the default zone and the
                    // optional home zone.
                    timeZones.add(TimeZone.getDefault());
                    if (homeCity != null) {
                        timeZones.add(homeCity.timeZone);
                    }
                    int size = cities.size();
                    for (int i = 0; i < size; i++) {
                        timeZones.add(((City) cities.get(i)).timeZone);
                    }
                    Date date = new Date();
                    LocalTime midnight = WidgetUtils.midnight;
                    // Computes the next time any collected zone reaches midnight, with
                    // LocalTime.MIDNIGHT as the only boundary.
                    Calendar calendar = WidgetUtils.computeNextDayChange(date, timeZones, ImmutableList.of(LocalTime.MIDNIGHT));
                    // Request code 0, this provider class and the ON_DAY_CHANGE action must match
                    // in both branches, so the cancel branch finds the intent created here.
                    // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent.
                    PendingIntent dayChangeIntent = PendingIntents.getBroadcast(alarmContext, 0,
                            new Intent(alarmContext, DigitalAppWidgetProvider.class)
                            .setAction("com.android.deskclock.ON_DAY_CHANGE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // An exact RTC alarm that may fire while the device is idle.
                    LegacyDigitalAppWidgetController.getAlarmManager(alarmContext).setExactAndAllowWhileIdle(AlarmManager.RTC, calendar.getTimeInMillis(), dayChangeIntent);
                } else {
                    Context alarmContext = legacyDigitalController.context;
                    PendingIntent dayChangeIntent = PendingIntents.getBroadcast(alarmContext, 0,
                            new Intent(alarmContext, DigitalAppWidgetProvider.class)
                            .setAction("com.android.deskclock.ON_DAY_CHANGE"), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                    if (dayChangeIntent != null) {
                        // Cancels both the scheduled alarm and the PendingIntent itself.
                        LegacyDigitalAppWidgetController.getAlarmManager(alarmContext).cancel(dayChangeIntent);
                        dayChangeIntent.cancel();
                    }
                }
            }
            catch (Exception ex) {
                goAsync.finish();
                return;
            }
            // Reached only when setting or cancelling the alarm succeeded; the task receives the
            // PendingResult and the start time.
            new RelayoutWidgetTask(legacyDigitalController, appWidgetManager, appWidgetIds, goAsync, millis, legacyDigitalController.preferences).execute();
        }
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        WidgetStateStore.from(context).remapIds(oldWidgetIds, newWidgetIds);
        WidgetUtils.markRestoreCompleted(context, newWidgetIds);
    }
}
