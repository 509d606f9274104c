/*
 * Redraws each app widget in appWidgetIds and receives the time text to show as its argument. For
 * each widget it reads the host's options and asks the controller for one layout per size. It then
 * pushes the combined RemoteViews through the controller's AppWidgetManager. Timing is logged once
 * for the whole fetch and once for each widget's relayout. The pending broadcast is finished
 * afterwards, even when a step throws.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.widget.RemoteViews;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Rebuilds the layouts of the given app widgets and finishes the pending broadcast.
 */
public final class AppWidgetUpdateTask implements Function<String, Void> {
    public final WidgetUpdater controller;
    public final long token;
    public final int[] appWidgetIds;
    public final BroadcastReceiver.PendingResult pendingResult;
    public AppWidgetUpdateTask(WidgetUpdater controller, long token, int[] appWidgetIds, BroadcastReceiver.PendingResult pendingResult) {
        this.controller = controller;
        this.token = token;
        this.appWidgetIds = appWidgetIds;
        this.pendingResult = pendingResult;
    }

    @Override
    public Void apply(String timeText) {
        try {
            // Logs the time measured from token as the data-fetch cost, before any layout work
            // starts.
            Analytics.logTiming(token, EventCategory.DIGITAL_STACKED_WIDGET,
                    TimingVariable.WIDGET_DATA_FETCH);
            for (int appWidgetId : appWidgetIds) {
                final long layoutStartTime = AppController.INSTANCE.currentTimeMillis();

                Bundle options = controller.appWidgetManager.getAppWidgetOptions(appWidgetId);

                List<SizeF> sizes = options.getParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES);
                // Without a list of sizes from the host, the code falls back to the two
                // orientation sizes that ClockUtils derives from the options.
                if (sizes == null || sizes.isEmpty()) {
                    WidgetUpdater.LOG.info("Creating layouts for portrait and landscape");
                    // Build one layout for portrait and one for landscape.
                    RemoteViews portraitLayout = controller.createWidgetViews(appWidgetId, timeText, ClockUtils.getAppWidgetSize(controller.context, options, true));
                    RemoteViews landscapeLayout = controller.createWidgetViews(appWidgetId, timeText, ClockUtils.getAppWidgetSize(controller.context, options, false));
                    // This RemoteViews constructor takes the landscape layout first and the
                    // portrait one second, so swapping the arguments would show each layout in the
                    // wrong orientation.
                    RemoteViews remoteViews = new RemoteViews(landscapeLayout, portraitLayout);
                    controller.appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                } else {
                    WidgetUpdater.LOG.info("Creating layouts for the following sizes(dp): %s", sizes);
                    Map<SizeF, RemoteViews> layouts = CollectionUtils.newHashMapWithExpectedSize(sizes.size());
                    for (int i = 0, n = sizes.size(); i < n; i++) {
                        SizeF sizeDp = sizes.get(i);
                        // Host sizes are in dp, and density converts them to the pixels
                        // createWidgetViews expects; for example, 110dp at density 2.625 gives
                        // 288.75, which the int casts truncate to 288.
                        final float density = controller.context.getResources().getDisplayMetrics().density;
                        RemoteViews layoutPx = controller.createWidgetViews(appWidgetId,
                                timeText,
                                new Size((int) (sizeDp.getWidth() * density),
                                         (int) (sizeDp.getHeight() * density))
                        );
                        // The dp size, not the pixel size, is the key, so the host can match its
                        // own reported sizes.
                        layouts.put(sizeDp, layoutPx);
                    }
                    RemoteViews remoteViews = new RemoteViews(layouts);
                    controller.appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
                Analytics.logTiming(layoutStartTime,
                        EventCategory.DIGITAL_STACKED_WIDGET,
                        TimingVariable.WIDGET_RELAYOUT);
            }
        } finally {
            // Finishing in finally releases the broadcast even if a layout build or update throws.
            pendingResult.finish();
        }
        return null;
    }
}
