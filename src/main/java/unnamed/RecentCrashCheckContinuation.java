/*
 * Coroutine body that runs one of three small jobs chosen by its label, reading its inputs from
 * the receiver and argument fields. Label 0 records under has_recent_crash_or_anr_30d whether the
 * monitor saw a low-memory exit or exit reason 4 in the last 30 days. Label 1 looks up a String
 * key in the Registry for a HandleUrisDelegate's context. Any other label removes a
 * G3SearchSessionImpl from a SearchSessionRegistry's tasks. invoke goes through create, which
 * copies both fields into a fresh instance with the caller's continuation, and runs invokeSuspend
 * on that copy.
 */
package unnamed;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import android.content.Context;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalUnit;

public final class RecentCrashCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Must match the constructor used, since invokeSuspend and create cast receiver and argument
     * by label alone.
     */
    private final int label;
    final Object receiver;
    final Object argument;

    /**
     * Used by create for label 1: receiver holds the delegate, argument the lookup key.
     */
    public RecentCrashCheckContinuation(HandleUrisDelegate handleUrisDelegate, String str, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.receiver = handleUrisDelegate;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // All three branches are identical. Each builds a copy through c() and calls b(Unit.INSTANCE) on
        // it.
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                RecentCrashCheckContinuation continuation_ = (RecentCrashCheckContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                return continuation_.invokeSuspend(unit);
            } else {
                RecentCrashCheckContinuation continuation_ = (RecentCrashCheckContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                return continuation_.invokeSuspend(unit);
            }
        } else {
            RecentCrashCheckContinuation continuation_ = (RecentCrashCheckContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            return continuation_.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 lands here, so 2 and 7 behave alike.
                ResultKt.throwOnFailure(obj);
                SearchSessionRegistry registry = (SearchSessionRegistry) this.argument;
                Object key = this.receiver;
                return registry.tasks.remove(key);
            }
            // throwOnFailure rethrows if the resumed value is a failed Result, before any work is
            // done.
            ResultKt.throwOnFailure(obj);
            Context context = ((HandleUrisDelegate) this.receiver).context;
            Object key = this.argument;
            return Registry.forContext(context).lookup((String) key);
        } else {
            ResultKt.throwOnFailure(obj);
            // With the flag off, or below Android R, the key is written as 0 without consulting
            // the monitor.
            if (!CachedBooleanFlagHolderK.isEnabled() || !CommonUtils.isAtLeastR()) {
                return SessionHelper.putBoolean("has_recent_crash_or_anr_30d", 0);
            } else {
                Clock clock = (Clock) this.argument;
                Instant endTime = clock.now();
                // Example: if now is noon on day 100, startTime is noon on day 70, and both checks
                // below receive that span.
                Instant startTime = endTime.minus(30L, (TemporalUnit) ChronoUnit.DAYS);

                SystemStateMonitor monitor = (SystemStateMonitor) this.receiver;
                boolean hasLowMemoryExit = monitor.hasLowMemoryExitBetween(startTime, endTime);
                Intrinsics.checkNotNullParameter(startTime, "startTime");
                Intrinsics.checkNotNullParameter(endTime, "endTime");
                boolean hasExitReason = monitor.hasExitReasonBetween(4, startTime, endTime);

                // Either signal is enough: one true check gives 1; only two false checks give 0.
                boolean result = hasLowMemoryExit || hasExitReason;
                return SessionHelper.putBoolean("has_recent_crash_or_anr_30d", result ? 1 : 0);
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                Object arg = this.argument;
                Object self = this.receiver;
                // Labels other than 0 and 1 are rebuilt as label 2, so a copy of a label 7
                // instance also takes the registry branch.
                return new RecentCrashCheckContinuation((SearchSessionRegistry) arg, (G3SearchSessionImpl) self, continuation, 2);
            } else {
                Object arg = this.argument;
                Object self = this.receiver;
                return new RecentCrashCheckContinuation((HandleUrisDelegate) self, (String) arg, continuation, 1);
            }
        } else {
            Object arg = this.argument;
            Object self = this.receiver;
            // Each branch passes the fields back in constructor order, so the copy holds the same
            // receiver and argument with the new continuation.
            return new RecentCrashCheckContinuation((Clock) arg, (SystemStateMonitor) self, continuation, 0);
        }
    }

    /**
     * Label 0 constructor: argument holds the clock and receiver the monitor, the reverse of the
     * parameter order.
     */
    public RecentCrashCheckContinuation(Clock clock, SystemStateMonitor repository, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.argument = clock;
        this.receiver = repository;
    }

    /**
     * Used for the registry job: argument holds the registry, receiver the session whose entry is
     * removed.
     */
    public RecentCrashCheckContinuation(SearchSessionRegistry registry, G3SearchSessionImpl session, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.argument = registry;
        this.receiver = session;
    }
}
