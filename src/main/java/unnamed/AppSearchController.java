/*
 * Bridges clock app events to a search index. Each relevant callback wraps items in AlarmUpdate
 * commands (type 1 to put, type 2 to remove) tagged with an entry from the type provider.
 * executeCommands turns the items into documents on the calling thread, then posts the batch to
 * one lazily started background thread, where ExecuteCommandsRunnable applies it through a session
 * from sessionProvider. Full rebuilds go through AppSearchRefreshTask instead. Many listener
 * callbacks here take no action, and the handler field is the only mutable state shared across
 * calls.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.UserManager;

import java.time.Instant;
import java.util.Collection;

import java.util.Collection;
import java.util.TimeZone;

public final class AppSearchController implements AlarmEventListener, ActivityCallbacks, Tickable, StopwatchListener, TimerCallback, ClockEventListener, SearchIndexListener, IndexingScheduler {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/appsearch/controller/AppSearchController");
    private final Clock clock;
    private final Context context;
    /**
     * Null until the first batch is posted; only getOrCreateHandler writes it, under the object
     * lock.
     */
    Handler handler;
    /**
     * Read by ExecuteCommandsRunnable on the background thread to open a session per batch;
     * statusSink below likewise receives that runnable's status codes.
     */
    public final FlowSource sessionProvider;
    public final TimerModel alarmModel;
    public final StopwatchModel stopwatchModel;
    public final ClearcutEventTrackerImpl statusSink;
    public final AppSearchTypeProvider typeProvider;

    public AppSearchController(Context context, ClearcutEventTrackerImpl clearcutEventTrackerImpl, Clock clock, FlowSource flowSource, AppSearchTypeProvider appSearchTypeProvider, TimerModel alarmSettings, StopwatchModel stopwatchModel) {
        this.context = context;
        this.statusSink = clearcutEventTrackerImpl;
        this.clock = clock;
        this.sessionProvider = flowSource;
        this.typeProvider = appSearchTypeProvider;
        this.alarmModel = alarmSettings;
        this.stopwatchModel = stopwatchModel;
    }

    /**
     * Synchronized so two threads posting at once cannot start two indexing threads; the single
     * looper thread runs posted batches one at a time in post order.
     */
    private synchronized Handler getOrCreateHandler() {
        if (this.handler == null) {
            final HandlerThread handlerThread = new HandlerThread("AppSearch Indexing Thread");
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper());
        }
        return this.handler;
    }

    private void rebuildDocuments() {
        final Context context = this.context;
        // Each call starts a new AppSearchRefreshTask with this controller and context, whether it
        // comes from tick, onReset or reindex.
        new AppSearchRefreshTask(this, context).start();
    }

    @Override
    public final void onAlarmDismissed() {
    }

    @Override
    public final void onAlarmFired() {
    }

    @Override
    public final void onAlarmOrderChanged(AlarmOrder newOrder) {
        Intrinsics.checkNotNullParameter(newOrder, "newOrder");
    }

    @Override
    public final void onAlarmSnoozed() {
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup group) {
    }

    @Override
    public final void onAlarmUriChanged(Uri newAlarmUri) {
        // A new timer ringtone re-puts every timer from the model rather than only the changed ones.
        executeCommands(new AlarmUpdate(1, this.typeProvider.getTimerType(), this.alarmModel.getTimers()));
    }

    @Override
    public final void onAutoSyncChanged(boolean newAutoSync) {
    }

    @Override
    public final void onBehaviorChanged(AlarmButtonAction newBehavior) {
        Intrinsics.checkNotNullParameter(newBehavior, "newBehavior");
    }

    @Override
    public final void onClockStyleChanged(ClockStyle newClockStyle) {
        Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
    }

    @Override
    public final void onClockStyleSelected(ClockStyle newClockStyle) {
        Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
    }

    @Override
    public final void onEvent(TimerChange taskDeps) {
        // Removal is listed first, so the runnable applies it before the put: a change with
        // removed timer A and added timer B becomes commands [remove A, put B], both keyed by the
        // timer entry.
        executeCommands(new AlarmUpdate(2, this.typeProvider.getTimerType(), (Collection) taskDeps.removed), new AlarmUpdate(1, this.typeProvider.getTimerType(), taskDeps.getAddedOrChanged()));
    }

    @Override
    public final void onLocaleChanged() {
    }

    @Override
    public final void onRingtoneChanged(Uri newRingtoneUri) {
        Intrinsics.checkNotNullParameter(newRingtoneUri, "newRingtoneUri");
    }

    @Override
    public final void onStateChanged(StateTransition transition) {
        // Same remove-then-put order as onEvent, here using the alarm entry.
        executeCommands(new AlarmUpdate(2, this.typeProvider.getAlarmType(), transition.getAfterItems()), new AlarmUpdate(1, this.typeProvider.getAlarmType(), transition.getAfterWarnings()));
    }

    @Override
    public final void onStopwatchStarted() {
    }

    @Override
    public final void onStopwatchStopped() {
    }

    @Override
    public final void onTimeChanged() {
    }

    @Override
    public final void onTimeZoneChanged(TimeZone newTimeZone) {
        Intrinsics.checkNotNullParameter(newTimeZone, "newTimeZone");
    }

    @Override
    public final void onTimerPaused() {
    }

    @Override
    public final void onTimerStarted() {
    }

    @Override
    public final void onTimersChanged() {
        final Context context = this.context;
        // Rather than issuing commands directly, a change to the timer list starts an
        // AlarmListLoadTask with this controller.
        new AlarmListLoadTask(this, context).start();
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void onAlarmsReset() {
        executeCommands(new AlarmUpdate(1, this.typeProvider.getTimerType(), this.alarmModel.getTimers()));
    }

    @Override
    public final void onReset() {
        rebuildDocuments();
    }

    /**
     * Entry point for index changes; takes commands in the order they should be applied and
     * returns at once, with the actual writes happening later on the indexing thread.
     */
    public final void executeCommands(AlarmUpdate... alarmUpdates) {
        // While the user is locked the batch is dropped rather than queued; nothing is posted.
        if (!this.context.getSystemService(UserManager.class).isUserUnlocked()) {
            return;
        }
        // One instant is read per batch and handed to every DocumentConverter, so all documents
        // built in this call see the same time.
        final Instant instant = this.clock.now();
        try {
            for (final AlarmUpdate alarmUpdate : alarmUpdates) {
                // Conversion happens here on the caller's thread, and its result is stored in each
                // update's alarm field, which the runnable later reads as the documents to put.
                alarmUpdate.alarm = (ImmutableList) alarmUpdate.alarms.stream().map(new DocumentConverter(alarmUpdate, instant, 1, null)).collect(CollectionCollectors.toAlarmInstanceList);
            }
        } catch (final Throwable th) {
            final Logger2 logger2 = logger;
            LogHelper.logWithCause(logger2.atSevere(), "Failed to create documents", "com/android/deskclock/appsearch/controller/AppSearchController", "executeCommands", (char) 218, "AppSearchController.java", th);
            return;
        }
        getOrCreateHandler().post(new ExecuteCommandsRunnable(this, alarmUpdates));
    }

    @Override
    public final void tick() {
        rebuildDocuments();
    }

    @Override
    public final void onStopwatchChanged(Stopwatch2 stopwatchNow, Stopwatch2 stopwatchThen) {
        executeCommands(new AlarmUpdate(1, this.typeProvider.getStopwatchType(), ImmutableList.of(stopwatchThen)));
    }

    @Override
    public final void onRefresh() {
        Stopwatch2 stopwatch = this.stopwatchModel.getStopwatch();
        // Re-puts the current stopwatch state using the stopwatch entry.
        executeCommands(new AlarmUpdate(1, this.typeProvider.getStopwatchType(), ImmutableList.of(stopwatch)));
    }

    /** Rebuilds the whole index: clears it, then puts every alarm, timer and the stopwatch. */
    @Override
    public final void reindex() {
        rebuildDocuments();
    }
}
