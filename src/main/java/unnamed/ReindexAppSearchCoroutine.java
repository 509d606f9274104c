/*
 * Runs the reindexing work for ReindexAppSearchWorker as a suspend lambda written out as a state
 * machine. On first entry it reads alarms, timers and the stopwatch, and turns each kind its
 * IndexingEnabledChecker allows into ParcelableIndexables and then Things. It then awaits a first
 * app-index future. After resuming, it passes all Things to a second app-index call and awaits
 * that future. The state field records which await it resumed from, and pendingIndexables carries
 * the Thing list across the first suspension. Any failure caught in the labeled block is logged as
 * a warning, and the coroutine still completes with Unit.
 */
package unnamed;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;

import android.net.Uri;

import com.android.deskclock.indexing.job.ReindexAppSearchWorker;
import com.android.deskclock.indexing.schema.ParcelableIndexable;
import com.google.firebase.appindexing.internal.Thing;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

public final class ReindexAppSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Thing list only between the first and second awaits. It is set just before the
     * first await and cleared to null before the second.
     */
    Object pendingIndexables;
    /**
     * 0 means not started, 1 means suspended on the first future, and 2 means suspended on the
     * second future. Any value other than 0 or 1 goes straight to the final step.
     */
    int state;
    final ReindexAppSearchWorker worker;

    public ReindexAppSearchCoroutine(ReindexAppSearchWorker wkr, Continuation cont) {
        super(2, cont);
        worker = wkr;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // Each invocation builds a fresh instance through create, so state and pendingIndexables
        // start at their defaults. The scope argument is not stored.
        Continuation coroutine = create((CoroutineScope) obj1, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return ((ReindexAppSearchCoroutine) coroutine).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Throwable failure;

        // Every catch inside breaks out of this block with its throwable, reaching the warning log
        // below instead of rethrowing.
        failed: {
            Object updateResult;
            // Resumed after the second await: result holds that future's value or a failure, which
            // is rethrown and caught.
            if (this.state != 0 && this.state != 1) {
                try {
                    ResultKt.throwOnFailure(result);
                    updateResult = result;
                }
                catch (Throwable th) {
                    failure = th;
                    break failed;
                }
            }
            else {
                Object pending;
                Object removeResult;
                // Resumed after the first await: the Thing list is read back from the field,
                // because locals do not survive the earlier return.
                if (this.state == 1) {
                    pending = this.pendingIndexables;
                    try {
                        ResultKt.throwOnFailure(result);
                        removeResult = result;
                    }
                    catch (Throwable th) {
                        failure = th;
                        break failed;
                    }
                }
                else {
                    // First entry; a failure in the incoming result is thrown from here rather
                    // than reaching the warning log.
                    ResultKt.throwOnFailure(result);

                    ReindexAppSearchWorker wkr = this.worker;

                    Settings2 iSettings = Settings2.INSTANCE;
                    // Read once and written as the same snoozeLength string on every alarm
                    // instance.
                    int snoozeLength = iSettings.getSoundIndex(0);
                    IndexingEnabledChecker iec = wkr.alarmHolder.enabledChecker;
                    ArrayList _alarms;
                    // Checked before the query to skip it, and again after it, because the checker
                    // re-reads its flags on each call. If either check fails, the alarm list is
                    // empty.
                    if (!iec.isAlarmIndexingEnabled()) {
                        _alarms = new ArrayList<>();
                    }
                    else {
                        AlarmsQuery alarmQuery = new AlarmsQuery(7);
                        Executor executor = AsyncTaskRunner.executor;
                        List alarms = (iuy) AlarmThread.callOnAlarmThread(alarmQuery);

                        if (!iec.isAlarmIndexingEnabled()) {
                            _alarms = new ArrayList<>();
                        }
                        else {
                            // Sized to the alarm count, since each alarm adds exactly one
                            // top-level indexable.
                            _alarms = new ArrayList<>(alarms.size());

                            for (Alarm alarm : (List<Alarm>) alarms) {
                                String _ring;
                                // A ringtone equal to SilentRingtone.URI is stored as "silent".
                                // Any other value goes through String.valueOf, so a null ringtone
                                // becomes the text "null".
                                if (SilentRingtone.URI.equals(alarm.getRingtone())) {
                                    _ring = "silent";
                                }
                                else {
                                    _ring = String.valueOf(alarm.getRingtone());
                                }

                                ParcelableIndexable alarmIndexable = new ParcelableIndexable("Alarm", "Alarm", IndexingKeys.forAlarm(alarm));
                                alarmIndexable.putStrings("uuid", Objects.toString(alarm.id, null));
                                alarmIndexable.putStrings("hour", String.valueOf(alarm.hour));
                                alarmIndexable.putStrings("minute", String.valueOf(alarm.minutes));
                                alarmIndexable.putStrings("message", alarm.label);
                                alarmIndexable.putStrings("ringtone", _ring);
                                alarmIndexable.putBooleans("vibrate", alarm.vibrate);
                                alarmIndexable.putBooleans("enabled", alarm.enabled);
                                alarmIndexable.putBooleans("deleteAfterUse", alarm.deleteAfterUse);
                                String[] alarmIndexableValue1 = new String[1];
                                String[] alarmIndexableValue2 = new String[1];
                                // Objects.toString with a null default keeps a missing blackout
                                // bound as a null entry rather than the text "null".
                                Blackout blackout = alarm.blackout;
                                alarmIndexableValue2[0] = Objects.toString(blackout.start, null);
                                alarmIndexable.putStrings("blackoutStart", alarmIndexableValue2);
                                alarmIndexableValue1[0] = Objects.toString(blackout.end, null);
                                alarmIndexable.putStrings("blackoutEnd", alarmIndexableValue1);

                                // Only repeating alarms get dayOfWeek. The days of
                                // AlarmOrder.SUN_TO_SAT are taken in list order, filtered by an
                                // AlarmMatcher over the alarm's weekdays, mapped, and collected
                                // into a String array.
                                if (alarm.isRepeating()) {
                                    Weekdays daysOfWeek = alarm.daysOfWeek;
                                    Stream days = AlarmOrder.SUN_TO_SAT.days.stream().filter(new AlarmMatcher(daysOfWeek, 2)).map(new DispatchingFunction(5));
                                    int diff2 = iuy.d;
                                    String[] daysArr = (String[]) ((iuy) days.collect(iti.a)).toArray(new String[0]);
                                    alarmIndexable.putStrings("dayOfWeek", daysArr);
                                }

                                List alarmInstances = alarm.instances;
                                // Each instance becomes a nested AlarmInstance indexable under
                                // alarmInstances, in list order. An alarm with no instances gets
                                // no such property.
                                if (!alarmInstances.isEmpty()) {
                                    ParcelableIndexable[] indexables = new ParcelableIndexable[alarmInstances.size()];

                                    for (int i = 0; i < alarmInstances.size(); ++i) {
                                        String[] instanceValue1 = new String[1];
                                        String[] instanceValue2 = new String[1];
                                        AlarmInstance2 alarmInstance = (AlarmInstance2) alarmInstances.get(i);
                                        // Unlike the alarm, each instance indexable is built with
                                        // a null second argument.
                                        ParcelableIndexable instanceIndexable = new ParcelableIndexable("AlarmInstance", null, IndexingKeys.forAlarmInstance(alarmInstance));
                                        String scheduled = DatePatternProvider.formatDateTime(alarmInstance.getAlarmTime().getTime());

                                        instanceValue2[0] = scheduled;
                                        instanceIndexable.putStrings("scheduledTime", instanceValue2);

                                        instanceValue1[0] = alarmInstance.state.statusName;
                                        instanceIndexable.putStrings("alarmStatus", instanceValue1);
                                        instanceIndexable.putStrings("snoozeLength", String.valueOf(snoozeLength));
                                        indexables[i] = instanceIndexable;
                                    }

                                    alarmIndexable.putIndexables("alarmInstances", indexables);
                                }

                                _alarms.add(alarmIndexable);
                            }
                        }
                    }

                    IndexingSettingsHolder timerHolder = wkr.timerHolder;
                    ArrayList _timers;
                    // Timers follow the same empty-list rule as alarms, but the checker is
                    // consulted only once.
                    if (!timerHolder.enabledChecker.isTimerIndexingEnabled()) {
                        _timers = new ArrayList<>();
                    }
                    else {
                        // One ringtone URI and one boolean from settings are shared by every
                        // timer, so all timer indexables carry the same ringtone and vibrate
                        // values.
                        Uri ringtone = timerHolder.ringtoneProvider.getRingtoneUri();

                        boolean reminderEnabled = iSettings.isReminderEnabled();
                        List timers = iSettings.getTimers();
                        _timers = new ArrayList<>(timers.size());

                        for (Timer2 timer : (List<Timer2>) timers) {
                            String _ring;
                            if (SilentRingtone.URI.equals(ringtone)) {
                                _ring = "silent";
                            }
                            else {
                                _ring = String.valueOf(ringtone);
                            }

                            ParcelableIndexable timerIndexable = new ParcelableIndexable("Timer", "Timer", IndexingKeys.forTimer(timer));
                            timerIndexable.putStrings("uuid", Objects.toString(timer.id, null));
                            timerIndexable.putStrings("length", DatePatternProvider.formatDuration(timer.length));
                            timerIndexable.putStrings("message", timer.label);
                            timerIndexable.putStrings("ringtone", _ring);
                            // Stored as the string "true" or "false", unlike the alarm's vibrate,
                            // which uses putBooleans.
                            timerIndexable.putStrings("vibrate", String.valueOf(reminderEnabled));
                            timerIndexable.putStrings("remainingTime", DatePatternProvider.formatDuration(timer.remainingTime));
                            timerIndexable.putStrings("timerStatus", timer.state.statusName);
                            // expireTime is written only for running timers; other timers have no
                            // such property.
                            if (timer.isRunning()) {
                                Date expiryInstant = new Date(timer.getExpirationTime());
                                timerIndexable.putStrings("expireTime", DatePatternProvider.formatDateTime(expiryInstant));
                            }

                            _timers.add(timerIndexable);
                        }
                    }

                    MediaSessionObserverRegistry stopwatchHolder = wkr.stopwatchHolder;
                    ArrayList _stopwatches;
                    if (!((IndexingEnabledChecker) stopwatchHolder.enabledChecker).isStopwatchIndexingEnabled()) {
                        _stopwatches = new ArrayList<>();
                    }
                    else {
                        String[] stopwatchValue1 = new String[1];
                        String[] stopwatchValue2 = new String[1];

                        StopwatchStore store = (StopwatchStore) stopwatchHolder.stopwatchStore;
                        StopwatchState stopwatchState = store.getStopwatchState();
                        List stopwatchLaps = store.getLaps();

                        // Capacity one: the stopwatch contributes a single indexable, with its
                        // laps nested inside it.
                        _stopwatches = new ArrayList<>(1);

                        ParcelableIndexable stopwatchIndexable = new ParcelableIndexable("Stopwatch", "Stopwatch", IndexingKeys.forStopwatch());
                        stopwatchValue2[0] = DatePatternProvider.formatDuration(stopwatchState.elapsedTime);
                        stopwatchIndexable.putStrings("elapsedTime", stopwatchValue2);
                        stopwatchValue1[0] = stopwatchState.state.statusName;
                        stopwatchIndexable.putStrings("stopwatchStatus", stopwatchValue1);

                        // startTime is only set once the stopwatch has started, so a stopped
                        // stopwatch reports only elapsedTime and status.
                        if (stopwatchState.isStarted()) {
                            String[] stopwatchValue = new String[1];
                            long startTime = stopwatchState.startTime;
                            stopwatchValue[0] = DatePatternProvider.formatDateTime(new Date(startTime));
                            stopwatchIndexable.putStrings("startTime", stopwatchValue);
                        }

                        // Each lap becomes a nested StopwatchLap indexable holding its lap time
                        // and accumulated time as formatted durations. With no laps, the property
                        // is omitted.
                        if (!stopwatchLaps.isEmpty()) {
                            ParcelableIndexable[] laps = new ParcelableIndexable[stopwatchLaps.size()];

                            for (int i = 0; i < stopwatchLaps.size(); ++i) {
                                String[] lapValue1 = new String[1];
                                String[] lapValue2 = new String[1];

                                Lap lap = (Lap) stopwatchLaps.get(i);
                                ParcelableIndexable lapIndexable = new ParcelableIndexable("StopwatchLap", "StopwatchLap", IndexingKeys.forLap(lap));

                                lapValue2[0] = DatePatternProvider.formatDuration(lap.lapTime);
                                lapIndexable.putStrings("elapsedTime", lapValue2);
                                lapValue1[0] = DatePatternProvider.formatDuration(lap.accumulatedTime);
                                lapIndexable.putStrings("accumulatedTime", lapValue1);
                                laps[i] = lapIndexable;
                            }

                            stopwatchIndexable.putIndexables("laps", laps);
                        }

                        _stopwatches.add(stopwatchIndexable);
                    }

                    // Concatenated in the order alarms, timers, stopwatch. For example, 3 alarms,
                    // 2 timers and 1 stopwatch give 6 entries, and because plus returns a
                    // collection its size sets the capacity; 10 is only the fallback.
                    Iterable list = CollectionsKt.plus(CollectionsKt.plus(_alarms, _timers), _stopwatches);

                    ArrayList things = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    // pending and the list filled below are the same object, so every Thing added
                    // here is what the second call receives.
                    pending = things;

                    for (ParcelableIndexable indexable : (Iterable<ParcelableIndexable>) list) {
                        things.add(indexable.toThing(true));
                    }

                    try {
                        // All Things are built before this first app-index call. Its result is
                        // converted by ClockUtils.toFuture and then awaited.
                        jid removeFuture = ClockUtils.toFuture(wkr.appIndex.b(new jjy(4, null, null, null, null, null, null)));
                        // The field and state are set before awaiting so that a later resumption
                        // enters the state 1 branch with the list available.
                        this.pendingIndexables = pending;
                        this.state = 1;
                        removeResult = ListenableFutureKt.await(removeFuture, this);
                        // COROUTINE_SUSPENDED means the future was not done yet. Returning it
                        // suspends, and invokeSuspend is called again with state 1.
                        if (removeResult == suspended) {
                            return suspended;
                        }
                    }
                    catch (Throwable th) {
                        failure = th;
                        break failed;
                    }
                }

                try {
                    // The first future's value is only cast, never used.
                    Void removed = (Void) removeResult;
                    jji session = this.worker.appIndex;
                    // The list becomes a Thing array, which Arrays.copyOf copies once more before
                    // it is passed to c as varargs.
                    Thing[] things = (Thing[]) ((Collection) pending).toArray(new Thing[0]);
                    jid updateFuture = ClockUtils.toFuture(session.c(Arrays.copyOf(things, things.length)));
                    this.pendingIndexables = null;
                    // State moves to 2 before awaiting, so a resumption goes directly to the final
                    // step.
                    this.state = 2;
                    updateResult = ListenableFutureKt.await(updateFuture, this);
                    if (updateResult == suspended) {
                        return suspended;
                    }
                }
                catch (Throwable th) {
                    failure = th;
                    break failed;
                }
            }

            try {
                // Cast only; the value is unused, and success returns Unit.
                Void updated = (Void) updateResult;
            }
            catch (Throwable th) {
                failure = th;
                break failed;
            }
            return Unit.INSTANCE;
        }

        ((LogRecord) ((LogRecord) ReindexAppSearchWorker.logger.atWarning()).withCause(failure)
                .withInjectedLogSite("com/android/deskclock/indexing/job/ReindexAppSearchWorker", "doWork$<anonymous>", 63,
                "ReindexAppSearchWorker.kt")).log("Failed to reindex Firebase App Indexing");
        // Failures are not rethrown: after the warning, the coroutine completes normally with
        // Unit, the same as on success.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj1, Continuation cont) {
        // New instance for the same worker, starting at state 0 with no pending list.
        return new ReindexAppSearchCoroutine(worker, cont);
    }
}
