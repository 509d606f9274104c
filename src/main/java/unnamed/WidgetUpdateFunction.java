/*
 * Runs one widget update when its input, the next-alarm text, arrives. A nonzero kind hands
 * everything to DigitalAppWidgetController.updateWidgetInternal. Kind 0 lays out each stacked
 * widget id itself, logs timings, and finishes the AsyncResult when done.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.widget.RemoteViews;

import java.util.Optional;

import java.util.function.Function;

public final class WidgetUpdateFunction implements Function {
    private final int kind;
    public final Object owner;
    public final long startTime;
    public final int[] widgetIds;
    public final Object result;

    /**
     * startTime must be on the elapsedRealtime clock, since kind 0 subtracts it from a reading of
     * that clock. The expected type of result depends on kind.
     */
    public WidgetUpdateFunction(Object owner, long startTime, int[] widgetIds, Object result, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.startTime = startTime;
        this.widgetIds = widgetIds;
        this.result = result;
    }

    /**
     * Every branch, here and in compose, uses the default Function behaviour.
     */
    @Override
    public final Function andThen(Function after) {
        if (kind != 0) {
            return Function.super.andThen(after);
        }
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object input) {
        if (kind != 0) {
            Object owner = this.owner;
            long startTime = this.startTime;
            int[] widgetIds = this.widgetIds;
            Object result = this.result;
            String arg = (String) input;
            // result must be a PendingResult for a nonzero kind, and an AsyncResult for kind 0.
            BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) result;
            ((DigitalAppWidgetController) owner).updateWidgetInternal(startTime, widgetIds, pendingResult, arg);
            return null;
        }
        String arg = (String) input;
        Object result = this.result;
        int[] widgetIds = this.widgetIds;
        long startTime = this.startTime;
        Object owner = this.owner;
        // The finally block finishes the AsyncResult even if a widget's layout throws.
        try {
            Clock clock = ((DigitalStackedAppWidgetController) owner).timeSource;
            long phaseStart = clock.elapsedRealtime();
            ClearcutEventTrackerImpl metrics = ((DigitalStackedAppWidgetController) owner).metrics;
            // Logs the wait from startTime to the start of layout, then one duration per widget
            // below.
            metrics.logRingtoneDuration(5, 3, phaseStart - startTime);
            // An empty widgetIds array logs only the wait and then finishes.
            for (int widgetId : widgetIds) {
                long phaseStart2 = clock.elapsedRealtime();
                // Each widget is themed by its own stored style.
                ClockBackgroundMode style = ((DigitalStackedAppWidgetController) owner).widgetRegistry.getWidgetInfo(widgetId);
                WidgetTheme future = new WidgetTheme(style, false);
                WidgetRemoteViewsFunction function = new WidgetRemoteViewsFunction((DigitalStackedAppWidgetController) owner, future, arg, 0);
                Optional optional =
                    WidgetUtils.layoutWidget(((DigitalStackedAppWidgetController) owner).context, ((DigitalStackedAppWidgetController) owner).appWidgetManager, widgetId, function, metrics, 5);
                WidgetUpdateConsumer widgetUpdate = new WidgetUpdateConsumer(owner, widgetId, 3);
                // An empty Optional leaves that widget untouched, but its duration is still
                // logged.
                if (optional.isPresent()) {
                    Object remoteViews = optional.get();
                    Object target = widgetUpdate.target;
                    int appWidgetId = widgetUpdate.appWidgetId;
                    ((DigitalStackedAppWidgetController) target).appWidgetManager.updateAppWidget(appWidgetId, (RemoteViews) remoteViews);
                }
                long elapsed = clock.elapsedRealtime() - phaseStart2;
                metrics.logRingtoneDuration(5, 4, elapsed);
            }
            return null;
        } finally {
            ((AsyncResult) result).finish();
        }
    }

    public final Function compose(Function before) {
        if (kind != 0) {
            return Function.super.compose(before);
        }
        return Function.super.compose(before);
    }
}
