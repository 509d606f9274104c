/*
 * Looks up the next alarm and formats its day and time in the background. It then passes that text
 * to the owning digital widget controller's updateAppWidgets, together with the widget ids, the
 * broadcast's pending result and the request id. When a flag is enabled, the update runs on the
 * owner's executor, and it runs inline on the current thread if that executor rejects it.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;

import java.util.Objects;

import java.util.concurrent.RejectedExecutionException;

public final class RelayoutWidgetTask extends BackgroundTask {

    public final LegacyDigitalAppWidgetController owner;
    public final AppWidgetManager appWidgetManager;
    public final int[] widgetIds;
    /**
     * The pending result of the broadcast, handed on to updateAppWidgets together with the text.
     */
    public final BroadcastReceiver.PendingResult pendingResult;
    public final long requestId;

    private final AlarmDateFormats dataProvider;

    public RelayoutWidgetTask(LegacyDigitalAppWidgetController owner,
            AppWidgetManager appWidgetManager, int[] widgetIds, BroadcastReceiver.PendingResult pendingResult,
            long requestId, AlarmDateFormats dataProvider) {
        super(owner.context);

        this.owner = Objects.requireNonNull(owner);
        this.appWidgetManager = appWidgetManager;
        this.widgetIds = widgetIds;
        this.pendingResult = pendingResult;
        this.requestId = requestId;
        this.dataProvider = dataProvider;
    }

    @Override
    protected final Object computeInBackground() {
        // With no next alarm the result is null, so relayout receives null and the widgets are
        // updated with null text.
        final AlarmInstance2 nextAlarm = DataModel.INSTANCE.getAlarmSettings();
        return nextAlarm == null ? null : dataProvider.formatDayOfWeekAndTime(
                nextAlarm.getCalendar());
    }

    @Override
    protected final void onResult(Object result) {
        // The cast also accepts null, which computeInBackground returns when no alarm is set.
        relayout((String) result);
    }

    protected final void relayout(final String text) {
        // The lambda captures text and the task's fields, so the executor later runs the same
        // update the inline branches perform.
        if (CachedLongFlagHolderC.isEnabled()) {
            try {
                this.owner.executor.execute(
                        () -> this.owner.updateAppWidgets(this.appWidgetManager, this.widgetIds, text,
                                this.pendingResult, this.requestId));
            } catch (RejectedExecutionException rejected) {
                // A rejected submission is logged as a warning and then done synchronously, so the
                // widgets are still updated and the pending result is still passed on.
                LogHelper.logWithCause(
                        LegacyDigitalAppWidgetController.LOG.atWarning(),
                        "Executor rejected, run in main thread",
                        "com/android/deskclock/controller/LegacyDigitalAppWidgetController$RelayoutWidgetAsyncTask",
                        "onPostExecute", '\u026b',
                        "LegacyDigitalAppWidgetController.java", rejected);
                this.owner.updateAppWidgets(this.appWidgetManager, this.widgetIds, text,
                        this.pendingResult, this.requestId);
            }
        } else {
            // With the flag off, the update always runs on whatever thread called relayout.
            this.owner.updateAppWidgets(this.appWidgetManager, this.widgetIds, text,
                    this.pendingResult, this.requestId);
        }
    }
}
