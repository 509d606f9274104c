/*
 * Refreshes every analog clock widget on each broadcast that carries an action, and keeps
 * WidgetStateStore in step when widgets are deleted or restored. On Android S and later it uses
 * the shared AppWidgetUpdater's analog controller. That path records the widget count, then keeps
 * or cancels a day-change callback depending on whether any scallop-face widget is big enough for
 * a second hand. Last, it builds and pushes RemoteViews for each widget in its stored face style.
 * Before S it uses the legacy holder and pushes the same fixed layout to every widget, with a
 * click that opens DeskClock.
 */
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

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import unnamed.AnalogClockWidgetController;
import unnamed.AnalogWidgetHolder;
import unnamed.AppWidgetUpdater;
import unnamed.Checks;
import unnamed.ClockFaceStyle;
import unnamed.CommonUtils;
import unnamed.Clock;
import unnamed.Utils;
import unnamed.WidgetKind;
import unnamed.WidgetStateStore;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class AnalogAppWidgetProvider extends AppWidgetProvider
{
    /**
     * Drops stored settings for the removed ids, so the store holds state only for widgets that
     * still exist.
     */
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        WidgetStateStore.from(context).removeWidgets(appWidgetIds);
    }

    public final void onReceive(final Context context, final Intent intent) {
        // super runs first so AppWidgetProvider's standard dispatch still happens. After it, any
        // broadcast with an action triggers a full refresh, not only update broadcasts.
        super.onReceive(context, intent);
        if (intent.getAction() != null) {
            // Used only as the index of the pre-S loop below.
            int i = 0;
            if (CommonUtils.isAtLeastS()) {
                AppWidgetUpdater instance = AppWidgetUpdater.INSTANCE;
                Utils.enforceMainLooper();
                AnalogClockWidgetController analogController = instance.analogWidgetController;
                Checks.checkState(CommonUtils.isAtLeastS());
                // When ensureWidgetManager reports false, no widget is touched and the method
                // returns.
                if (analogController.ensureWidgetManager()) {
                    Context controllerContext = analogController.context;
                    ComponentName componentName = new ComponentName(controllerContext, AnalogAppWidgetProvider.class);
                    int[] appWidgetIds;
                    // If fetching ids fails, a warning is logged and the whole refresh stops: no
                    // count is stored and no widget is updated.
                    try {
                        appWidgetIds = analogController.appWidgetManager.getAppWidgetIds(componentName);
                    } catch (RuntimeException e) {
                        AnalogClockWidgetController.LOG.atWarning().withCause(e)
                                .withInjectedLogSite("com/android/deskclock/controller/AnalogAppWidgetController", "updateWidget", 168,
                                "AnalogAppWidgetController.java")
                                .log("Couldn't fetch widget IDs, aborting widget refresh");
                        return;
                    }
                    WidgetStateStore widgetRegistry = analogController.widgetHost;
                    Class cls = AnalogAppWidgetProvider.class;
                    int length = appWidgetIds.length;
                    WidgetType widgetType = WidgetType.ANALOG_CLOCK;
                    // The count is stored before any layout work, so it reflects the current set
                    // of ids even if updates for some widgets fail later.
                    widgetRegistry.setWidgetCount(cls, length, widgetType.code);
                    // The day-change alarm is only needed while a scallop widget is within the size limits.
                    dayChange: {
                        // With no widgets, the block falls through to the cancel call below.
                        if (length != 0) {
                            // The label lets the inner size scan skip straight to the next widget
                            // with "continue widgets". "break dayChange" leaves the whole block
                            // once a callback is scheduled, which also skips the cancel.
                            widgets: for (int index = 0; index < length; index++) {
                                int appWidgetId = appWidgetIds[index];
                                // Only widgets with the scallop face can need the day-change
                                // callback; widgets with other faces are passed over.
                                if (widgetRegistry.getWidgetSettings(appWidgetId) == ClockFaceStyle.SCALLOP) {
                                    Bundle appWidgetOptions = analogController.appWidgetManager.getAppWidgetOptions(appWidgetId);
                                    List parcelableArrayList = appWidgetOptions.getParcelableArrayList("appWidgetSizes");
                                    // With no reported size list, two sizes are computed from the
                                    // options, once with the flag true and once with it false. If
                                    // neither size passes shouldShowSecondHand, the widget is
                                    // skipped.
                                    if (parcelableArrayList == null || parcelableArrayList.isEmpty()) {
                                        Context sizeContext = analogController.context;
                                        Size widgetSize = WidgetUtils.getWidgetSizeInPixels(sizeContext, appWidgetOptions, true);
                                        Size widgetSize2 = WidgetUtils.getWidgetSizeInPixels(sizeContext, appWidgetOptions, false);
                                        if (!analogController.shouldShowSecondHand(widgetSize) && !analogController.shouldShowSecondHand(widgetSize2)) {
                                            continue;
                                        }
                                    } else {
                                        int size = parcelableArrayList.size();
                                        int sizeIndex = 0;
                                        boolean withinLimits;
                                        // Tries each reported size until one passes
                                        // shouldShowSecondHand. For example, with sizes [A, B], if
                                        // A fails and B passes, the index moves 0 to 1 to 2, the
                                        // loop exits and the callback is scheduled. If every size
                                        // fails, the index reaches size and the scan moves on to
                                        // the next widget.
                                        do {
                                            if (sizeIndex >= size) {
                                                continue widgets;
                                            }
                                            withinLimits = analogController.shouldShowSecondHand(WidgetUtils.toPixelSize(analogController.resources, (SizeF) parcelableArrayList.get(sizeIndex)));
                                            sizeIndex++;
                                        } while (!withinLimits);
                                    }
                                    Context alarmContext = analogController.context;
                                    Clock clock = analogController.timeSource;
                                    Class providerClass = AnalogAppWidgetProvider.class;
                                    TimeZone timeZone = TimeZone.getDefault();
                                    // The callback covers only the device's default time zone, at
                                    // the single time WidgetUtils.midnight.
                                    WidgetUtils.updateDayChangeCallback(alarmContext, clock, providerClass, ImmutableSet.of(timeZone), ImmutableList.of(WidgetUtils.midnight));
                                    // One qualifying widget is enough, so the remaining widgets
                                    // are not checked.
                                    break dayChange;
                                }
                            }
                        }
                        // Reached only when no widget qualifies, including when the id list is
                        // empty, so a callback left from an earlier refresh is removed.
                        WidgetUtils.cancelDayChangeCallback(analogController.context, AnalogAppWidgetProvider.class);
                    }
                    // Every widget is laid out again, whatever the day-change outcome above.
                    for (int appWidgetId : appWidgetIds) {
                        ClockFaceStyle shape = widgetRegistry.getWidgetSettings(appWidgetId);
                        // Building the views inside a function lets layoutWidget create them for
                        // whatever size it chooses, using this widget's stored face.
                        java.util.function.Function<Size, RemoteViews> remoteViewsFunction = size -> analogController.buildRemoteViews(shape, true, size);
                        Optional createRemoteViews = WidgetUtils.layoutWidget(analogController.context, analogController.appWidgetManager, appWidgetId, remoteViewsFunction, analogController.preferences, widgetType.code);
                        // An empty Optional means no views were produced, and the widget is left
                        // as it is.
                        if (createRemoteViews.isPresent()) {
                            AnalogClockWidgetController analogWidgetController = analogController;
                            int targetWidgetId = appWidgetId;
                            RemoteViews remoteViews = (RemoteViews) createRemoteViews.get();
                            // A failure for one widget is logged, and the loop goes on with the
                            // remaining ids.
                            try {
                                analogWidgetController.appWidgetManager.updateAppWidget(targetWidgetId, remoteViews);
                            } catch (RuntimeException e2) {
                                AnalogClockWidgetController.LOG.atWarning().withCause(e2)
                                        .withInjectedLogSite("com/android/deskclock/controller/AnalogAppWidgetController",
                                        "refreshWidgetLayout", 242, "AnalogAppWidgetController.java")
                                        .log("Couldn't update analog widget %d, aborting widget refresh", targetWidgetId);
                            }
                        }
                    }
                    return;
                }
                return;
            }
            // Path for releases before S.
            AppWidgetUpdater instance = AppWidgetUpdater.INSTANCE;
            Utils.enforceMainLooper();
            AnalogWidgetHolder legacyAnalogWidgetController = instance.alarmPresenter;
            Context controllerContext = legacyAnalogWidgetController.context;
            // The manager is looked up on every broadcast; if it is null, nothing is refreshed.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(controllerContext);
            if (appWidgetManager != null) {
                ComponentName componentName = new ComponentName(controllerContext, AnalogAppWidgetProvider.class);
                int[] appWidgetIds;
                try {
                    appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                } catch (RuntimeException e) {
                    AnalogWidgetHolder.logger.atWarning().withCause(e)
                            .withInjectedLogSite("com/android/deskclock/controller/LegacyAnalogAppWidgetController", "updateWidget",
                            48, "LegacyAnalogAppWidgetController.java")
                            .log("Couldn't fetch widget IDs, aborting widget refresh");
                    // A failure to fetch ids ends the refresh before the count is stored.
                    return;
                }
                int length = appWidgetIds.length;
                legacyAnalogWidgetController.settings.setWidgetCount(AnalogAppWidgetProvider.class, length, WidgetType.LEGACY_ANALOG_CLOCK.code);
                // Every widget gets an identical view tree; no size and no per-widget setting is
                // consulted.
                while (i < length) {
                    int appWidgetId = appWidgetIds[i];
                    Context widgetContext = legacyAnalogWidgetController.context;
                    RemoteViews remoteViews = new RemoteViews(widgetContext.getPackageName(), 2131623975);
                    remoteViews.setOnClickPendingIntent(2131427471, DeskClock.getPendingIntent(widgetContext, WidgetKind.LEGACY_ANALOG_CLOCK_WIDGET));
                    // This call has no try block, so an exception here leaves onReceive and stops
                    // updates for the remaining widgets.
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                    i++;
                }
            }
        }
    }

    /**
     * After a restore, stored state is first moved from the old ids to the new ones, and only then
     * is the restore marked complete for the new ids.
     */
    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        WidgetStateStore.from(context).remapIds(oldWidgetIds, newWidgetIds);
        WidgetUtils.markRestoreCompleted(context, newWidgetIds);
    }
}
