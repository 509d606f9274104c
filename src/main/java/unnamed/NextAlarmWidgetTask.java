/*
 * Refreshes next-alarm widgets. computeInBackground looks up the next alarm instance and formats
 * it, and onResult pushes that text into every widget id, then finishes the broadcast's
 * PendingResult.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;

public final class NextAlarmWidgetTask extends BackgroundTask {
    private final android.content.Context context3;
    private final android.appwidget.AppWidgetManager appWidgetManager;
    private final int[] appWidgetIds;
    /**
     * May be null, in which case both the fetch timing log and finish are skipped.
     */
    private final android.content.BroadcastReceiver.PendingResult pendingResult;
    private final long startTime;

    public NextAlarmWidgetTask(Context context, android.appwidget.AppWidgetManager appWidgetManager, int[] appWidgetIds,
                               android.content.BroadcastReceiver.PendingResult pendingResult, long startTime) {
        super(context);
        this.context3 = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        this.pendingResult = pendingResult;
        this.startTime = startTime;
    }

    @Override
    protected final Object computeInBackground() {
        final AlarmInstance alarm = ClockFacade.INSTANCE.getActiveWorkflows();
        if (alarm == null) {
            // With no upcoming alarm the result is null, and onResult passes that null to
            // buildViews for every widget.
            return null;
        }
        return TimeFormatter.format(this.context3, alarm.toCalendar());
    }

    @Override
    protected final void onResult(Object result) {
        final java.lang.String nextAlarm = (java.lang.String) result;
        final android.content.Context context = this.context3;
        final android.appwidget.AppWidgetManager manager = this.appWidgetManager;
        final int[] ids = this.appWidgetIds;
        final android.content.BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        final long startTime = this.startTime;
        final int widgetState = NextAlarmWidget.state;
        if (pendingResult != null) {
            AlarmUtils.logTiming(startTime, EventCategory.DIGITAL_WIDGET, TimingMetric.WIDGET_DATA_FETCH);
        }
        // Each widget gets one view set built with true and one with false, combined through the
        // RemoteViews landscape-and-portrait constructor so the host can pick by orientation.
        // Relayout time is logged per widget.
        for (int id : ids) {
            final long elapsed = android.os.SystemClock.elapsedRealtime();
            final android.os.Bundle options = manager.getAppWidgetOptions(id);
            final android.widget.RemoteViews portraitViews = NextAlarmWidget.buildViews(context, manager, id, options, true, nextAlarm);
            final android.widget.RemoteViews landscapeViews = NextAlarmWidget.buildViews(context, manager, id, options, false, nextAlarm);
            manager.updateAppWidget(id, new android.widget.RemoteViews(landscapeViews, portraitViews));
            manager.notifyAppWidgetViewDataChanged(id, R.id.digital_appwidget);
            AlarmUtils.logTiming(elapsed, EventCategory.DIGITAL_WIDGET, TimingMetric.WIDGET_RELAYOUT);
        }
        // finish is called last, so the broadcast stays pending until every widget has been
        // updated.
        if (pendingResult != null) {
            pendingResult.finish();
        }
    }
}
