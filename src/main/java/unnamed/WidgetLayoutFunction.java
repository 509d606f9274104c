/*
 * Rebuilds the digital clock widgets once their data is ready. apply receives the time-zone status
 * string and logs how long the fetch took since startTime. It then builds and pushes RemoteViews
 * for each widget id through the WidgetController's AppWidgetManager. The finally block finishes
 * the broadcast's PendingResult even when a layout throws, so the receiver's async work is
 * released. Because finish ends that result, apply should run once per instance.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.widget.RemoteViews;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Builds and applies the layouts for each of the given widgets.
 */
public final class WidgetLayoutFunction implements Function {
    public final WidgetController widgetManager;
    public final long startTime;
    public final int[] widgetIds;
    public final BroadcastReceiver.PendingResult pendingResult;

    public WidgetLayoutFunction(WidgetController widgetManager, long startTime, int[] widgetIds, BroadcastReceiver.PendingResult pendingResult) {
        this.widgetManager = widgetManager;
        this.startTime = startTime;
        this.widgetIds = widgetIds;
        this.pendingResult = pendingResult;
    }

    @Override
    public Object apply(Object arg0) {
        final WidgetController widgetManager = this.widgetManager;
        final long startTime = this.startTime;
        final int[] widgetIds = this.widgetIds;
        final BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        final String timeZoneStatus = (String) arg0;
        try {
            TimerUtils.logTiming(
                    startTime,
                    EventType.DIGITAL_CLOCK_WIDGET,
                    EventData.WIDGET_DATA_FETCH);

            for (int widgetId : widgetIds) {
                final long widgetStartTime = AppSettings.INSTANCE.elapsedRealtime();

                Bundle widgetOptions = widgetManager.appWidgetManager.getAppWidgetOptions(widgetId);

                // "appWidgetSizes" holds the widget's possible sizes in dp. When present, a layout
                // is built per size; otherwise a portrait and landscape pair is built from the
                // widget options.
                List<SizeF> sizes = widgetOptions.getParcelableArrayList("appWidgetSizes");
                if (sizes != null && !sizes.isEmpty()) {
                    // Use available sizes to calculate the layout.
                    WidgetController.LOG.debug("Creating layouts for the following sizes(dp): %s", sizes);
                    Map<SizeF, RemoteViews> layoutIds = MapUtils.newMapWithExpectedSize(sizes.size());
                    for (SizeF size : sizes) {
                        // Converts dp to pixels by display density, truncating; 200 x 100 dp at
                        // density 2.75 gives 550 x 275 px.
                        final float density = widgetManager.context.getResources().getDisplayMetrics().density;
                        int widthPx = (int) (size.getWidth() * density);
                        int heightPx = (int) (density * size.getHeight());
                        layoutIds.put(size, widgetManager.createRemoteViews(widgetId, timeZoneStatus, new Size(widthPx, heightPx)));
                    }
                    RemoteViews views = new RemoteViews(layoutIds);
                    widgetManager.appWidgetManager.updateAppWidget(widgetId, views);
                } else {
                    // Use portrait and landscape sizes to calculate the layout.
                    WidgetController.LOG.debug("Creating layouts for portrait and landscape");
                    RemoteViews portraitViews = widgetManager.createRemoteViews(widgetId,
                            timeZoneStatus,
                            Constants.getWidgetSize(widgetManager.context, widgetOptions, /* isPortrait= */ true));
                    RemoteViews landscapeViews = widgetManager.createRemoteViews(widgetId,
                            timeZoneStatus,
                            Constants.getWidgetSize(widgetManager.context, widgetOptions, /* isPortrait= */ false));
                    // This constructor takes the landscape views first and the portrait views
                    // second.
                    RemoteViews views = new RemoteViews(landscapeViews, portraitViews);
                    widgetManager.appWidgetManager.updateAppWidget(widgetId, views);
                }

                // Logged per widget, covering the time from reading its options to sending its
                // update.
                TimerUtils.logTiming(
                        widgetStartTime,
                        EventType.DIGITAL_CLOCK_WIDGET,
                        EventData.WIDGET_RELAYOUT);
            }

        } finally {
            pendingResult.finish();
        }
        return null;
    }
}
