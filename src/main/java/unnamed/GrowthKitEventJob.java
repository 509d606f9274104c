/*
 * Coroutine body that builds one event message and hands it to a store made on an executor, both
 * taken from the logger's growthKitEventManager. Only variant 1 does work; any other variant
 * returns Unit at once. The first pass (label 0) builds the message, sets label 1 and suspends on
 * the store future; the resumed pass only rethrows a failed result. Any throwable caught in either
 * pass is logged as a warning with the event value, and the job returns Unit.
 */
package unnamed;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Objects;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import dagger.Lazy;

/**
 * Reports one GrowthKit event (code 2275 with the logged value and the app's package) to GrowthKit's
 * event store on GrowthKit's executor; a failure is logged, never rethrown. Moved out of
 * IncreaseAlarmVolumeStopJob (its variant 1) with its fields.
 */
public final class GrowthKitEventJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Always a GrowthKitEventLogger, since the constructor takes one; create casts it back to
     * build copies.
     */
    final Object target;
    /** The event value that GrowthKitEventLogger.logEvent was given. */
    final int startId;
    /**
     * Resume state: 0 before the store call, 1 once the job has awaited it.
     */
    int label;
    private final int variant;

    public GrowthKitEventJob(GrowthKitEventLogger eventLogger, int startId, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.target = eventLogger;
        this.startId = startId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Throwable failure;
                // Resumed after the await: the result is the store future's outcome, so a failed
                // store write is thrown here and caught for logging.
                if (this.label != 0) {
                    try {
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                    } catch (Throwable th) {
                        failure = th;
                    }
                } else {
                    // Sits outside the try, so a failed result handed to the first pass propagates
                    // instead of being logged.
                    ResultKt.throwOnFailure(result);
                    try {
                        lph cacheContracts = (lph) ((GrowthKitEventLogger) this.target).growthKitEventManager.get();
                        int startId = this.startId;
                        // Starts from jti.a's builder and sets three fields, each also marking its
                        // presence bit in b: bit 1 for c, bit 2 for d and bit 4 for e.
                        MessageBuilder prepared = jti.a.toBuilder();
                        prepared.editInstance();
                        jti prepared2 = (jti) prepared.editInstance();
                        prepared2.b |= 1;
                        prepared2.c = 2275;
                        prepared.editInstance();
                        jti prepared3 = (jti) prepared.editInstance();
                        prepared3.b |= 2;
                        prepared3.d = startId;
                        // emptyToNull turns an empty package name into null, so the requireNonNull
                        // below throws and the event is logged as failed rather than sent without
                        // a package.
                        String androidAppPackage = Strings.emptyToNull(cacheContracts.a);
                        prepared.editInstance();
                        jti prepared4 = (jti) prepared.editInstance();
                        Objects.requireNonNull(androidAppPackage);
                        prepared4.b |= 4;
                        prepared4.e = androidAppPackage;
                        jti eventInfo = (jti) prepared.build();
                        // b serves as the executor that builds the store and also as the one that
                        // runs the writer; c is a Lazy whose get makes the store.
                        Object unit2 = cacheContracts.b;
                        Object device = cacheContracts.c;
                        Objects.requireNonNull(device);
                        // The store is made on GrowthKit's executor (it reads from disk), then takes the event there.
                        ListenableFuture future = Futures.transformAsync(FluentFuture.from(((ListeningExecutorService) unit2).submit((Callable) ((Lazy) device)::get)), new GrowthKitEventWriter(eventInfo), (Executor) unit2);
                        // Set before awaiting so that, if the job suspends, the resumed call takes
                        // the label-1 branch.
                        this.label = 1;
                        // await gives COROUTINE_SUSPENDED while the future is pending; returning
                        // it suspends the job, which is later resumed with the future's outcome.
                        if (ListenableFutureKt.await(future, this) == suspended) {
                            return suspended;
                        }
                        return Unit.INSTANCE;
                    } catch (Throwable th) {
                        failure = th;
                    }
                }
                // Reached by any throwable from either try block; the event value is filled into
                // the message's %d.
                GrowthKitEventLogger.logger.atWarning().withCause(failure).withInjectedLogSite("com/android/deskclock/growthkit/GrowthKitEventLogger", "logEvent$<anonymous>", 38, "GrowthKitEventLogger.kt").log("Failed to report GrowthKit event: %d", this.startId);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }

    /** Rebuilds the job with the same target and value, so each copy starts at label 0. */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.variant) {
            case 1: {
                return new GrowthKitEventJob((GrowthKitEventLogger) this.target, this.startId, continuation, 1);
            }
            default:
                // Any other variant is copied unchanged, so its invokeSuspend still returns Unit.
                return new GrowthKitEventJob((GrowthKitEventLogger) this.target, this.startId, continuation, this.variant);
        }
    }

    /** Runs a fresh copy made by create with a unit result; this instance's label is left untouched. */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 1: {
                Continuation create2 = create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                return ((GrowthKitEventJob) create2).invokeSuspend(unit2);
            }
            default:
                return ((GrowthKitEventJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
