/*
 * Watches alarm, stopwatch, timer and clock events and answers the relevant ones with
 * requestFullIndexUpdate, which schedules background work to rebuild the search index. Each
 * reacting handler first checks its flag on IndexingEnabledChecker: state and alarm list changes
 * use alarm indexing, timer events and URI changes use timer indexing, and stopwatch changes and
 * refreshes use stopwatch indexing. onReset and tick call through with no check.
 * requestFullIndexUpdate returns early unless some flag is on and the user is unlocked, then
 * enqueues a long-delayed NoOpHackWorker and a ReindexAppSearchWorker. The remaining callbacks do
 * nothing beyond null checks.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.os.UserManager;

import com.android.deskclock.indexing.job.NoOpHackWorker;
import com.android.deskclock.indexing.job.ReindexAppSearchWorker;

import java.time.Duration;

import java.util.LinkedHashSet;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import dagger.Lazy;

@Deprecated
public final class IndexingController implements AlarmEventListener, ActivityCallbacks, Tickable, StopwatchListener, TimerCallback, ClockEventListener {
    private static final Logger2 logger = Logger2.create("com/android/deskclock/indexing/controller/IndexingController");
    private final Context context;
    private final IndexingEnabledChecker settings;

    public IndexingController(Context context,
                              Lazy alarmTextLayoutProvider,
                              StopwatchModel stopwatchModel,
                              IndexingEnabledChecker settings) {

        this.context = context;
        this.settings = settings;

        // Listen for alarm changes only when alarm indexing is enabled.
        if (settings.isAlarmIndexingEnabled()) {
            // The flag is read once, here. Turning alarm indexing on later does not attach this
            // listener, and while the flag is off the Lazy is never asked for its layout.
            AlarmTextLayout alarmTextLayout = (AlarmTextLayout) alarmTextLayoutProvider.get();
            alarmTextLayout.addListener(this);
        }

        // Always track stopwatch activity so we can update the index
        stopwatchModel.addStopwatchListener(this);
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onSettingsChanged() {
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup oldInstances) {
    }

    @Override
    public final void onBehaviorChanged(AlarmButtonAction newBehavior) {
        Intrinsics.checkNotNullParameter(newBehavior, "newBehavior");
    }

    @Override
    public final void onRingtoneChanged(Uri newRingtoneUri) {
        Intrinsics.checkNotNullParameter(newRingtoneUri, "newRingtoneUri");
    }

    @Override
    public final void onIndexedDataChanged() {
    }

    @Override
    public final void onAttached() {
    }

    @Override
    public final void onStateChanged(StateTransition transition) {
        // State transitions are gated by the alarm flag, like onAlarmsChanged.
        if (!settings.isAlarmIndexingEnabled()) return;
        requestFullIndexUpdate();
    }

    @Override
    public final void onClockStyleChanged(ClockStyle newClockStyle) {
        Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
    }

    @Override
    public final void onTimeZoneChanged(TimeZone newTimeZone) {
        Intrinsics.checkNotNullParameter(newTimeZone, "newTimeZone");
    }

    @Override
    public final void onDisplayClockStyleChanged(ClockStyle newClockStyle) {
        Intrinsics.checkNotNullParameter(newClockStyle, "newClockStyle");
    }

    @Override
    public final void onUriChanged(Uri uri) {
        // URI changes are gated by the timer flag, not the alarm one.
        if (!settings.isTimerIndexingEnabled()) return;
        requestFullIndexUpdate();
    }

    @Override
    public final void onOrderChanged(AlarmOrder newOrder) {
        Intrinsics.checkNotNullParameter(newOrder, "newOrder");
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void onDestroyed() {
    }

    @Override
    public final void onAlarmsChanged() {
        if (!settings.isAlarmIndexingEnabled()) return;
        requestFullIndexUpdate();
    }

    @Override
    public final void onCreated() {
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onTimersChanged() {
        if (!settings.isTimerIndexingEnabled()) return;
        requestFullIndexUpdate();
    }

    @Override
    public final void onReset() {
        // No flag check here; requestFullIndexUpdate still returns early when every flag is off.
        requestFullIndexUpdate();
    }

    public final void requestFullIndexUpdate() {
        // If no indexing settings are enabled, skip scheduling any workers.
        boolean anyIndexingEnabled = settings.isAlarmIndexingEnabled()
                || settings.isTimerIndexingEnabled()
                || settings.isStopwatchIndexingEnabled();
        if (!anyIndexingEnabled) {
            return;
        }

        // Skip scheduling while the user is locked.
        final Context context = this.context;
        UserManager userManager = (UserManager) context.getSystemService(UserManager.class);
        if (!userManager.isUserUnlocked()) {
            ((LogRecord) ((LogRecord) logger.atWarning())
                    .withInjectedLogSite("com/android/deskclock/indexing/controller/IndexingController",
                            "requestFullIndexUpdate",
                            194,
                            "IndexingController.java"))
                    .log("Skipping full index update because user is locked.");
            return;
        }

        // Keep a no-op worker enqueued with a very long initial delay.
        final bom workManager = ug.i(context);
        final bon noOpWorkRequestBuilder = new boc(NoOpHackWorker.class);
        // 3650 days is 315,360,000,000 ms, the value stored as the initial delay below.
        Duration duration = Duration.ofDays(3650L);
        Intrinsics.checkNotNullParameter(duration, "duration");
        bsx workSpec = noOpWorkRequestBuilder.c;
        Intrinsics.checkNotNullParameter(duration, "<this>");
        workSpec.h = duration.toMillis();
        // Rejects a delay that, added to the current wall-clock millis, would pass Long.MAX_VALUE
        // (about 9.2e18). A delay of 3.15e11 ms passes for any current time below roughly that
        // limit.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= noOpWorkRequestBuilder.c.h) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        noOpWorkRequestBuilder.d(uc.l(true, new btp(null), bob.a, new LinkedHashSet<>()));
        // Enqueued under the NoOpHackWorker class name with mode 2, while the reindex request
        // below uses mode 1.
        workManager.b("com.android.deskclock.indexing.job.NoOpHackWorker", 2, noOpWorkRequestBuilder.g());

        // Enqueue a unique job that rebuilds the full index.
        final bon workRequestBuilder = new boc(ReindexAppSearchWorker.class);
        // After a failed run the retry delay grows exponentially, starting from 30000 ms, that is
        // 30 seconds.
        workRequestBuilder.c(bng.EXPONENTIAL, 30000L, TimeUnit.MILLISECONDS);
        workRequestBuilder.b("com.android.deskclock.indexing.job.ReindexAppSearchWorker");
        final lsd workRequest = workRequestBuilder.g();
        // A fresh handle from ug.i enqueues the request under the ReindexAppSearchWorker class
        // name.
        ug.i(context).b("com.android.deskclock.indexing.job.ReindexAppSearchWorker", 1, workRequest);
    }

    @Override
    public final void tick() {
        // Every tick asks for a rebuild, subject to the same early returns in
        // requestFullIndexUpdate.
        requestFullIndexUpdate();
    }

    @Override
    public final void onStopwatchChanged(Stopwatch2 oldState,
                                         Stopwatch2 newState) {
        if (!settings.isStopwatchIndexingEnabled()) return;
        requestFullIndexUpdate();
    }

    @Override
    public final void onRefresh() {
        if (!settings.isStopwatchIndexingEnabled()) return;
        requestFullIndexUpdate();
    }

    @Override
    public final void onEvent(TimerChange taskDeps) {
        if (!settings.isTimerIndexingEnabled()) return;
        requestFullIndexUpdate();
    }
}
