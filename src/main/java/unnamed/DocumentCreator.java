/*
 * Bridges two-argument function references to Room's withTransaction and to code that turns clock
 * data (alarms, alarm instances, stopwatches, laps, timers) into search documents. Each instance
 * keeps a receiver and a kind code. invoke switches on kind alone, casts the receiver and both
 * arguments to the types that branch expects, and returns either the transaction result or a newly
 * built document. Kinds 2 to 6 expect a DefaultTypeProvider receiver; kinds 7 to 10 and every
 * other value expect a ClockStateManager and also attach attribution info. Callers must pair each
 * kind with the constructor that names the same target.
 */
package unnamed;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import androidx.appsearch.builtintypes.Alarm;
import androidx.appsearch.builtintypes.AlarmInstance;
import androidx.appsearch.builtintypes.G3Alarm;
import androidx.appsearch.builtintypes.G3AlarmInstance;
import androidx.appsearch.builtintypes.G3Stopwatch;
import androidx.appsearch.builtintypes.G3StopwatchLap;
import androidx.appsearch.builtintypes.G3Timer;
import androidx.appsearch.builtintypes.Stopwatch;
import androidx.appsearch.builtintypes.StopwatchLap;
import androidx.appsearch.builtintypes.Timer;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;

public final class DocumentCreator extends FunctionReferenceImpl implements FoldOperation {
    /**
     * Picks the branch in invoke: 0 or 1 run a transaction, 2 to 10 build one document type each,
     * and any other value falls to the default timer branch. Nothing compares it with the
     * constructor that was used, so a mismatch shows up only as a ClassCastException when invoke
     * casts the receiver or an argument.
     */
    private final int kind;
    /** The type provider (or database) the reference is bound to. */
    private final Object c;

    /**
     * Only this constructor passes 1 as the last super argument; the document constructors below
     * pass 0. The receiver must be a RoomDatabase, because kinds 0 and 1 cast it to one.
     */
    public DocumentCreator(Object receiver, int kind) {
        // Names Room's withTransaction. Pair it with kind 0 or 1, which invoke handles
        // identically.
        super(2, receiver, RoomDatabaseKt.class, "withTransaction", "withTransaction(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);
        this.kind = kind;
        this.c = receiver;
    }

    // The array parameter of the following constructors only selects the overload.
    public DocumentCreator(Object receiver, int kind, char[] marker) {
        // Names DefaultTypeProvider.createAlarmDocument; use it with kind 2, whose branch casts
        // the receiver to DefaultTypeProvider and the second argument to Alarm2.
        super(2, receiver, DefaultTypeProvider.class, "createAlarmDocument", "createAlarmDocument(Ljava/time/Instant;Lcom/android/deskclock/data/Alarm;)Landroidx/appsearch/builtintypes/Alarm;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    public DocumentCreator(Object receiver, int kind, short[] marker) {
        // Names createAlarmInstanceDocument on DefaultTypeProvider; use it with kind 3, which
        // expects an AlarmInstance2 as the second argument.
        super(2, receiver, DefaultTypeProvider.class, "createAlarmInstanceDocument", "createAlarmInstanceDocument(Ljava/time/Instant;Lcom/android/deskclock/data/AlarmInstance;)Landroidx/appsearch/builtintypes/AlarmInstance;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    public DocumentCreator(Object receiver, int kind, int[] marker) {
        // Names createStopwatchDocument on DefaultTypeProvider; use it with kind 4, which expects
        // a Stopwatch2.
        super(2, receiver, DefaultTypeProvider.class, "createStopwatchDocument", "createStopwatchDocument(Ljava/time/Instant;Lcom/android/deskclock/stopwatch/data/Stopwatch;)Landroidx/appsearch/builtintypes/Stopwatch;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    public DocumentCreator(Object receiver, int kind, boolean[] marker) {
        // Names createStopwatchLapDocument on DefaultTypeProvider; use it with kind 5, which
        // expects a Lap.
        super(2, receiver, DefaultTypeProvider.class, "createStopwatchLapDocument", "createStopwatchLapDocument(Ljava/time/Instant;Lcom/android/deskclock/stopwatch/data/Lap;)Landroidx/appsearch/builtintypes/StopwatchLap;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    public DocumentCreator(Object receiver, int kind, float[] marker) {
        // Names createTimerDocument on DefaultTypeProvider; use it with kind 6, which expects a
        // Timer2.
        super(2, receiver, DefaultTypeProvider.class, "createTimerDocument", "createTimerDocument(Ljava/time/Instant;Lcom/android/deskclock/timer/data/Timer;)Landroidx/appsearch/builtintypes/Timer;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    public DocumentCreator(Object receiver, int kind, byte[][] marker) {
        // Names ClockStateManager.createAlarmDocument, returning G3Alarm; use it with kind 7,
        // whose branch casts the receiver to ClockStateManager.
        super(2, receiver, ClockStateManager.class, "createAlarmDocument", "createAlarmDocument(Ljava/time/Instant;Lcom/android/deskclock/data/Alarm;)Landroidx/appsearch/builtintypes/G3Alarm;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    public DocumentCreator(Object receiver, int kind, char[][] marker) {
        // Names the ClockStateManager alarm instance target; use it with kind 8.
        super(2, receiver, ClockStateManager.class, "createAlarmInstanceDocument", "createAlarmInstanceDocument(Ljava/time/Instant;Lcom/android/deskclock/data/AlarmInstance;)Landroidx/appsearch/builtintypes/G3AlarmInstance;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    public DocumentCreator(Object receiver, int kind, short[][] marker) {
        // Names the ClockStateManager stopwatch target; use it with kind 9.
        super(2, receiver, ClockStateManager.class, "createStopwatchDocument", "createStopwatchDocument(Ljava/time/Instant;Lcom/android/deskclock/stopwatch/data/Stopwatch;)Landroidx/appsearch/builtintypes/G3Stopwatch;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    public DocumentCreator(Object receiver, int kind, int[][] marker) {
        // Names the ClockStateManager lap target; use it with kind 10.
        super(2, receiver, ClockStateManager.class, "createStopwatchLapDocument", "createStopwatchLapDocument(Ljava/time/Instant;Lcom/android/deskclock/stopwatch/data/Lap;)Landroidx/appsearch/builtintypes/G3StopwatchLap;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    public DocumentCreator(Object receiver, int kind, boolean[][] marker) {
        // Names the ClockStateManager timer target. No case lists it, so any kind other than 0 to
        // 10 (for example 11) reaches its branch through default.
        super(2, receiver, ClockStateManager.class, "createTimerDocument", "createTimerDocument(Ljava/time/Instant;Lcom/android/deskclock/timer/data/Timer;)Landroidx/appsearch/builtintypes/G3Timer;", 0);
        this.kind = kind;
        this.c = receiver;
    }

    /**
     * Runs the branch for kind, with first and second as the two arguments. In the document
     * branches, first is the creation instant, and checkNotNullParameter throws if either argument
     * is null. A receiver or argument of the wrong class fails at its cast before any building
     * starts.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int lapCapacity;
        int currentKind = this.kind;
        // Holds -1 unless an alarm-instance branch gets a non-null duration from timeUntil. Each
        // call runs a single case, so this default is never carried over from another branch.
        long millis = -1;
        // Stays null when the blackout range has no end date, and that null is what gets passed
        // on.
        String endDateText = null;
        switch (currentKind) {
            // Kinds 0 and 1 behave the same way: first is the transaction block and second is the
            // caller's continuation. The value returned may therefore be the coroutine suspension
            // marker rather than a result.
            case 0:
                return RoomDatabaseKt.withTransaction((RoomDatabase) this.c, (Function1) first, (Continuation) second);
            case 1:
                return RoomDatabaseKt.withTransaction((RoomDatabase) this.c, (Function1) first, (Continuation) second);
            case 2: {
                Instant instant = (Instant) first;
                Alarm2 alarm = (Alarm2) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(alarm, "p1");
                DefaultTypeProvider provider = (DefaultTypeProvider) this.c;
                // Both instances are looked up before the builder exists. They become nested
                // instance documents at the end of the branch.
                AlarmInstance2 nextInstance = alarm.findNextInstance();
                AlarmInstance2 lastInstance = alarm.findLastInstance();
                Object namespace = provider.buildAlarmType().namespace;
                String id = provider.buildAlarmType().getId(alarm);
                // Namespace and id come from the provider's alarm type. buildAlarmType is called
                // again for each value read, three times in this branch, and the score read comes
                // right after.
                rv builder = new rv((String) namespace, id);
                builder.s(provider.buildAlarmType().getScore(alarm));
                // The creation instant is stored as epoch milliseconds. For example, an instant
                // one second after the epoch gives 1000.
                builder.l(instant.toEpochMilli());
                // Uses the same category and event pair as kind 7, so both alarm document kinds
                // carry an equal key.
                builder.p(ClockRegistry.toPrefKey(SoundCategory.ALARM, ActivityLifecycleEvent.CREATE));
                builder.q(alarm.label);
                builder.a = alarm.enabled;
                ArrayList calendarDays = alarm.daysOfWeek.getCalendarDays();
                Intrinsics.checkNotNullExpressionValue(calendarDays, "getCalendarDays(...)");
                // The boxed calendar days are unboxed into an int array, and a copy of that array
                // is passed on. For example, a list [2, 4] becomes the array {2, 4}.
                int[] days = CollectionUtils.toIntArray(calendarDays);
                builder.c(Arrays.copyOf(days, days.length));
                builder.d(alarm.hour);
                builder.e(alarm.minute);
                AlarmDateRange dateRange = alarm.blackout;
                LocalDate startDate = dateRange.start;
                // LocalDate.toString gives ISO-8601 year-month-day text. A missing start is passed
                // as null rather than as empty text.
                builder.b(startDate != null ? startDate.toString() : null);
                LocalDate endDate = dateRange.end;
                if (endDate != null) {
                    endDateText = endDate.toString();
                }
                builder.a(endDateText);
                // The ringtone is stored as the text form of the alarm's own ringtone URI.
                builder.g = RingtoneUtils.uriToString(alarm.getRingtoneUri());
                builder.h = alarm.vibrate;
                // Only the code of createdByDevice is stored, not the object itself.
                builder.k = alarm.createdByDevice.code;
                // Both nested documents go through the provider's alarm instance type with the
                // same instant, so they share the parent's creation time. The last instance is set
                // before the next instance.
                builder.i = (AlarmInstance) provider.buildAlarmInstanceType().createDocument(instant, lastInstance);
                builder.j = (AlarmInstance) provider.buildAlarmInstanceType().createDocument(instant, nextInstance);
                return new Alarm(builder);
            }
            case 3: {
                Instant instant = (Instant) first;
                AlarmInstance2 alarmInstance = (AlarmInstance2) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(alarmInstance, "p1");
                DefaultTypeProvider provider = (DefaultTypeProvider) this.c;
                String id = provider.buildAlarmInstanceType().getId(alarmInstance);
                Object namespace = provider.buildAlarmInstanceType().namespace;
                // The alarm time's text is a constructor argument, so the null check must pass
                // before the builder is made.
                String alarmTime = alarmInstance.getAlarmTime().toString();
                Intrinsics.checkNotNullExpressionValue(alarmTime, "toString(...)");
                rw builder = new rw((String) namespace, id, alarmTime);
                builder.s(provider.buildAlarmInstanceType().getScore(alarmInstance));
                builder.l(instant.toEpochMilli());
                builder.b = alarmInstance.state.value;
                // Time remaining is measured from the provider's clock, not from the instant
                // argument. A document built with an older creation instant still reports the time
                // left as of now.
                Instant now = provider.clock.instant();
                Intrinsics.checkNotNullExpressionValue(now, "instant(...)");
                Duration timeUntil = AppSearchUtils.timeUntil(alarmInstance, now);
                if (timeUntil != null) {
                    // For example, a Duration of 90 seconds gives 90000. A null result keeps the
                    // -1 set before the switch.
                    millis = timeUntil.toMillis();
                }
                builder.c = millis;
                return new AlarmInstance(builder);
            }
            case 4: {
                Instant instant = (Instant) first;
                Stopwatch2 stopwatch = (Stopwatch2) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(stopwatch, "p1");
                DefaultTypeProvider provider = (DefaultTypeProvider) this.c;
                // Laps come from the provider's stopwatch model, not from the stopwatch argument.
                // Each lap is converted with the same instant before the stopwatch builder is
                // created, and the list keeps the model's iteration order.
                Iterable laps = provider.stopwatchModel.getLaps();
                Intrinsics.checkNotNullExpressionValue(laps, "getLaps(...)");
                // Initial list capacity is taken from collectionSizeOrDefault, with 10 as the
                // fallback.
                lapCapacity = CollectionUtils.collectionSizeOrDefault(laps, 10);
                ArrayList<StopwatchLap> lapDocuments = new ArrayList<>(lapCapacity);
                for (Lap lap : (Iterable<Lap>) laps) {
                    lapDocuments.add((StopwatchLap) provider.buildStopwatchLapType().createDocument(instant, lap));
                }
                String id = provider.buildStopwatchType().getId(stopwatch);
                String namespace = (String) provider.buildStopwatchType().namespace;
                sy builder = new sy(namespace, id);
                builder.s(provider.buildStopwatchType().getScore(stopwatch));
                builder.l(instant.toEpochMilli());
                builder.p(ClockRegistry.toPrefKey(SoundCategory.STOPWATCH, ActivityLifecycleEvent.START));
                // The wall-clock start, the start time and the boot count are passed together in
                // one call, in that order.
                builder.a(stopwatch.lastStartWallClockTime, stopwatch.lastStartTime, stopwatch.bootCount);
                builder.b(stopwatch.state.value);
                builder.f = stopwatch.accumulatedTime;
                // The lap document list is stored as built; it is not copied here.
                builder.g = lapDocuments;
                return new Stopwatch(builder);
            }
            case 5: {
                Instant instant = (Instant) first;
                Lap lap = (Lap) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(lap, "p1");
                DefaultTypeProvider provider = (DefaultTypeProvider) this.c;
                Object namespace = provider.buildStopwatchLapType().namespace;
                String id = provider.buildStopwatchLapType().getId(lap);
                sz builder = new sz((String) namespace, id);
                builder.s(provider.buildStopwatchLapType().getScore(lap));
                builder.l(instant.toEpochMilli());
                // The lap number goes through a call, while lapTime and accumulatedTime are
                // assigned straight to builder fields.
                builder.a(lap.lapNumber);
                builder.c = lap.lapTime;
                builder.d = lap.accumulatedTime;
                return new StopwatchLap(builder);
            }
            case 6: {
                Instant instant = (Instant) first;
                Timer2 timer = (Timer2) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(timer, "p1");
                DefaultTypeProvider provider = (DefaultTypeProvider) this.c;
                Object namespace = provider.buildTimerType().namespace;
                String id = provider.buildTimerType().getId(timer);
                tb builder = new tb((String) namespace, id);
                builder.s(provider.buildTimerType().getScore(timer));
                builder.l(instant.toEpochMilli());
                // Timer documents use the TIMER category with the CREATE event, while stopwatch
                // documents use START.
                builder.p(ClockRegistry.toPrefKey(SoundCategory.TIMER, ActivityLifecycleEvent.CREATE));
                builder.d = timer.startedAt;
                builder.a(timer.lastStartWallClockTime, timer.lastStartTime, timer.bootCount);
                builder.h = timer.remainingTime;
                builder.j = timer.state.value;
                builder.b = timer.totalLength;
                builder.c = timer.length;
                builder.q(timer.label);
                // getTimerRingtoneUri takes no timer, so every timer document built through this
                // provider gets the same ringtone text, whatever the timer.
                builder.i = RingtoneUtils.uriToString(provider.ringtoneSettingsManager.getTimerRingtoneUri());
                // The reminder flag is read from the shared DataModel instance each time a
                // document is built.
                builder.k = DataModel.INSTANCE.isReminderEnabled();
                return new Timer(builder);
            }
            // Follows the same steps as kind 2, but reads the manager's alarm and alarm instance
            // types, adds attribution info and returns a G3Alarm.
            case 7: {
                Instant instant = (Instant) first;
                Alarm2 alarm = (Alarm2) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(alarm, "p1");
                ClockStateManager manager = (ClockStateManager) this.c;
                AlarmInstance2 nextInstance = alarm.findNextInstance();
                AlarmInstance2 lastInstance = alarm.findLastInstance();
                Object namespace = manager.getAlarmType().namespace;
                String id = manager.getAlarmType().getId(alarm);
                rz builder = new rz((String) namespace, id);
                Logger2 logger = AppSearchMetadataUtils.logger;
                // Attribution info is fetched again for each document, before the score and
                // creation time are set.
                builder.l = AppSearchMetadataUtils.getAttributionInfo();
                builder.s(manager.getAlarmType().getScore(alarm));
                builder.l(instant.toEpochMilli());
                builder.p(ClockRegistry.toPrefKey(SoundCategory.ALARM, ActivityLifecycleEvent.CREATE));
                builder.q(alarm.label);
                builder.a = alarm.enabled;
                ArrayList calendarDays = alarm.daysOfWeek.getCalendarDays();
                Intrinsics.checkNotNullExpressionValue(calendarDays, "getCalendarDays(...)");
                int[] days = CollectionUtils.toIntArray(calendarDays);
                builder.c(Arrays.copyOf(days, days.length));
                builder.d(alarm.hour);
                builder.e(alarm.minute);
                AlarmDateRange dateRange = alarm.blackout;
                LocalDate startDate = dateRange.start;
                builder.b(startDate != null ? startDate.toString() : null);
                LocalDate endDate = dateRange.end;
                if (endDate != null) {
                    endDateText = endDate.toString();
                }
                builder.a(endDateText);
                builder.g = RingtoneUtils.uriToString(alarm.getRingtoneUri());
                builder.h = alarm.vibrate;
                builder.k = alarm.createdByDevice.code;
                // The nested documents are cast to AlarmInstance even though the G3 instance
                // target returns G3AlarmInstance, so the manager's instance type must yield
                // objects that pass this cast.
                builder.i = (AlarmInstance) manager.getAlarmInstanceType().createDocument(instant, lastInstance);
                builder.j = (AlarmInstance) manager.getAlarmInstanceType().createDocument(instant, nextInstance);
                return new G3Alarm(builder);
            }
            // Mirrors kind 3 with attribution info added. Time remaining is measured from the
            // manager's clock.
            case 8: {
                Instant instant = (Instant) first;
                AlarmInstance2 alarmInstance = (AlarmInstance2) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(alarmInstance, "p1");
                ClockStateManager manager = (ClockStateManager) this.c;
                String id = manager.getAlarmInstanceType().getId(alarmInstance);
                Object namespace = manager.getAlarmInstanceType().namespace;
                String alarmTime = alarmInstance.getAlarmTime().toString();
                Intrinsics.checkNotNullExpressionValue(alarmTime, "toString(...)");
                sa builder = new sa((String) namespace, id, alarmTime);
                Logger2 logger = AppSearchMetadataUtils.logger;
                builder.d = AppSearchMetadataUtils.getAttributionInfo();
                builder.s(manager.getAlarmInstanceType().getScore(alarmInstance));
                builder.l(instant.toEpochMilli());
                builder.b = alarmInstance.state.value;
                Instant now = manager.clock.instant();
                Intrinsics.checkNotNullExpressionValue(now, "instant(...)");
                Duration timeUntil = AppSearchUtils.timeUntil(alarmInstance, now);
                if (timeUntil != null) {
                    millis = timeUntil.toMillis();
                }
                builder.c = millis;
                return new G3AlarmInstance(builder);
            }
            // Mirrors kind 4. The laps come from the manager's stopwatch model and become
            // G3StopwatchLap documents through the manager's lap type.
            case 9: {
                Instant instant = (Instant) first;
                Stopwatch2 stopwatch = (Stopwatch2) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(stopwatch, "p1");
                ClockStateManager manager = (ClockStateManager) this.c;
                Iterable laps = manager.stopwatchModel.getLaps();
                Intrinsics.checkNotNullExpressionValue(laps, "getLaps(...)");
                lapCapacity = CollectionUtils.collectionSizeOrDefault(laps, 10);
                ArrayList<G3StopwatchLap> lapDocuments = new ArrayList<>(lapCapacity);
                for (Lap lap : (Iterable<Lap>) laps) {
                    lapDocuments.add((G3StopwatchLap) manager.getStopwatchLapType().createDocument(instant, lap));
                }
                String id = manager.getStopwatchType().getId(stopwatch);
                String namespace = (String) manager.getStopwatchType().namespace;
                sk builder = new sk(namespace, id);
                Logger2 logger = AppSearchMetadataUtils.logger;
                builder.a = AppSearchMetadataUtils.getAttributionInfo();
                builder.s(manager.getStopwatchType().getScore(stopwatch));
                builder.l(instant.toEpochMilli());
                builder.p(ClockRegistry.toPrefKey(SoundCategory.STOPWATCH, ActivityLifecycleEvent.START));
                builder.a(stopwatch.lastStartWallClockTime, stopwatch.lastStartTime, stopwatch.bootCount);
                builder.b(stopwatch.state.value);
                builder.f = stopwatch.accumulatedTime;
                builder.g = lapDocuments;
                return new G3Stopwatch(builder);
            }
            // Mirrors kind 5 with attribution info added, returning G3StopwatchLap.
            case 10: {
                Instant instant = (Instant) first;
                Lap lap = (Lap) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(lap, "p1");
                ClockStateManager manager = (ClockStateManager) this.c;
                Object namespace = manager.getStopwatchLapType().namespace;
                String id = manager.getStopwatchLapType().getId(lap);
                sl builder = new sl((String) namespace, id);
                Logger2 logger = AppSearchMetadataUtils.logger;
                builder.a = AppSearchMetadataUtils.getAttributionInfo();
                builder.s(manager.getStopwatchLapType().getScore(lap));
                builder.l(instant.toEpochMilli());
                builder.a(lap.lapNumber);
                builder.c = lap.lapTime;
                builder.d = lap.accumulatedTime;
                return new G3StopwatchLap(builder);
            }
            // Reached for 11 and for any other unlisted value, including negative ones. It mirrors
            // kind 6 with attribution info added and reads the ringtone from the manager's
            // ringtoneSettings.
            default: {
                Instant instant = (Instant) first;
                Timer2 timer = (Timer2) second;
                Intrinsics.checkNotNullParameter(instant, "p0");
                Intrinsics.checkNotNullParameter(timer, "p1");
                ClockStateManager manager = (ClockStateManager) this.c;
                Object namespace = manager.getTimerType().namespace;
                String id = manager.getTimerType().getId(timer);
                sn builder = new sn((String) namespace, id);
                Logger2 logger = AppSearchMetadataUtils.logger;
                builder.a = AppSearchMetadataUtils.getAttributionInfo();
                builder.s(manager.getTimerType().getScore(timer));
                builder.l(instant.toEpochMilli());
                builder.p(ClockRegistry.toPrefKey(SoundCategory.TIMER, ActivityLifecycleEvent.CREATE));
                builder.d = timer.startedAt;
                builder.a(timer.lastStartWallClockTime, timer.lastStartTime, timer.bootCount);
                builder.h = timer.remainingTime;
                builder.j = timer.state.value;
                builder.b = timer.totalLength;
                builder.c = timer.length;
                builder.q(timer.label);
                builder.i = RingtoneUtils.uriToString(manager.ringtoneSettings.getTimerRingtoneUri());
                builder.k = DataModel.INSTANCE.isReminderEnabled();
                return new G3Timer(builder);
            }
        }
    }
}
