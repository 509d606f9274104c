/*
 * Runs as a two-argument suspend lambda whose state machine depends on variant, with label
 * recording whether the first step has started. invoke makes a fresh copy through create and
 * starts it with Unit. invokeSuspend then either finishes at once, or returns the suspended marker
 * and is resumed later with label set to 1.
 */
package unnamed;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.android.deskclock.settings.silentsetting.lowvolume.IncreaseAlarmVolumeService;

import java.util.Objects;

import java.util.concurrent.Executor;

/**
 * One class for two jobs chosen by variant: 0 stops an IncreaseAlarmVolumeService and 2 runs a
 * GnpJobService job (variant 1, logging a GrowthKit event, is GrowthKitEventJob). target must have
 * the type that variant casts to.
 */
public final class IncreaseAlarmVolumeStopJob extends SuspendLambda implements Function2<Object, Object, Object> {
    final Object target;
    /**
     * Variant 0 passes it to stopSelf and variant 2 builds the job tag from it.
     */
    final int startId;
    /**
     * This is 0 before the first step and 1 after it; a resumed call with 1 skips straight to the
     * finishing code.
     */
    int label;
    /**
     * Any value other than 0 takes the default branch in all three methods.
     */
    private final int variant;

    public IncreaseAlarmVolumeStopJob(IncreaseAlarmVolumeService service, int startId, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.target = service;
        this.startId = startId;
    }

    public IncreaseAlarmVolumeStopJob(GnpJobService jobService, int startId, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.target = jobService;
        this.startId = startId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object unit;
                int label = this.label;
                // On resume, throwOnFailure rethrows an exception from the blocking work, so the
                // service is stopped only if that work succeeded.
                if (label != 0) {
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    Object target = this.target;
                    this.label = 1;
                    IncreaseAlarmVolumeService service = (IncreaseAlarmVolumeService) target;
                    CoroutineContext blockingContext = service.blockingContext;
                    // A blockingContext that injection never set throws here with the Kotlin
                    // uninitialized-property error, so the null assignment after it is not
                    // reached.
                    if (blockingContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("blockingContext");
                        blockingContext = null;
                    }
                    // withContext runs the collector on blockingContext. When it finishes without
                    // suspending, the code falls through and stops the service in the same call.
                    unit = BuildersKt.withContext(blockingContext, new GestureCollector(service, null, 8), this);
                    if (unit == suspended) {
                        return suspended;
                    }
                }
                IncreaseAlarmVolumeService service = (IncreaseAlarmVolumeService) this.target;
                // stopForeground(1) removes the foreground notification before stopSelf(startId),
                // which stops the service only if startId is its latest start request.
                service.stopForeground(1);
                service.stopSelf(this.startId);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                // label is read before throwOnFailure, so a failed handleJob resume throws, and a
                // successful one returns Unit without running the job again.
                ResultKt.throwOnFailure(result);
                if (label == 0) {
                    Object target = this.target;
                    int startId = this.startId;
                    String tag = GnpSdkUtils.buildJobTag(null, startId);
                    GnpJobService jobService = (GnpJobService) target;
                    jobService.context.getApplicationContext().getPackageName();
                    new Integer(startId);
                    GnpJobHandler handler = jobService.getJobHandler();
                    this.label = 1;
                    if (handler.handleJob(tag, this) == suspended) {
                        return suspended;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies target and startId into a new instance. Every non-zero variant is rebuilt as
        // variant 2, so target must be a GnpJobService there.
        switch (this.variant) {
            case 0: {
                return new IncreaseAlarmVolumeStopJob((IncreaseAlarmVolumeService) this.target, this.startId, continuation, 0);
            }
            default:
                return new IncreaseAlarmVolumeStopJob((GnpJobService) this.target, this.startId, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Continuation create = create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                return ((IncreaseAlarmVolumeStopJob) create).invokeSuspend(unit);
            }
            default: {
                Continuation create3 = create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                return ((IncreaseAlarmVolumeStopJob) create3).invokeSuspend(unit3);
            }
        }
    }
}
