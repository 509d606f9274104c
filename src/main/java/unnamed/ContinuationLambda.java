/*
 * Packs several unrelated two-argument coroutine bodies into one SuspendLambda, and lambdaId picks
 * which body runs: alarm job handling, event logging, gesture settings, pipeline runs and several
 * sync steps. A caller builds an instance with one of the constructors, which stores two captured
 * values. invoke asks create for a fresh copy bound to the caller's continuation, then runs
 * invokeSuspend on that copy with Unit. invokeSuspend is a resumable state machine: label records
 * which suspending call is pending, so a resume skips the work already done. Each body reads its
 * values back from the slot its constructor filled, so the constructors, create and invokeSuspend
 * must agree for each lambdaId.
 */
package unnamed;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.app.job.JobParameters;
import android.os.Bundle;

import com.android.deskclock.alarms.AlarmJobService;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;

/**
 * Several suspend lambdas merged into one class; {@code lambdaId} selects the body that runs.
 */
public final class ContinuationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point of the state machine. 0 means the body has not started. A body sets it to 1, 2
     * or 3 just before a suspending call, so a later invokeSuspend continues after that call. It
     * has to be set before the call, because the callee may resume this object as soon as it holds
     * the continuation.
     */
    int label;
    /**
     * Values 0 to 19 select a body in a(), b() and c() (the ringtone cache's 8 and 9 are in
     * RingtoneCacheLambda). Any other value runs the default body, and copies made by c() for it
     * carry 20.
     */
    private final int lambdaId;
    /**
     * First captured value. The constructors do not all use this slot for their first parameter.
     * Those taking an AlarmGestureViewModel, a GrowthKitSync, a BulkLoader, a StateHolder with an
     * AlarmTouchType or ConfigSnapshot, a Function2 or an mfv put that first parameter in
     * capturedSecondary and their second parameter here.
     */
    final Object capturedPrimary;
    /**
     * Second captured value. Like capturedPrimary it is final and set once by a constructor, and
     * create passes both references on to the new instance.
     */
    final Object capturedSecondary;

    /**
     * Each constructor passes arity 2 to SuspendLambda, matching the two arguments invoke
     * receives, and stores lambdaId and two captured values. create uses this one for lambdaId 6.
     */
    public ContinuationLambda(JobParameters parameters, AlarmJobService service, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = parameters;
        this.capturedSecondary = service;
    }

    /**
     * Used for lambdaId 1.
     */
    public ContinuationLambda(apq source, bha target, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = source;
        this.capturedSecondary = target;
    }

    /**
     * Used for lambdaId 2.
     */
    public ContinuationLambda(beg source, Function0 target, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = source;
        this.capturedSecondary = target;
    }

    /**
     * Used for lambdaId 5, whose body sends to the mfk after its wait.
     */
    public ContinuationLambda(bre controller, mfk channel, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = controller;
        this.capturedSecondary = channel;
    }

    /**
     * Used for lambdaId 7; the event is what gets logged if opt-in allows it.
     */
    public ContinuationLambda(ClearcutEventTrackerImpl tracker, mkt event, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = tracker;
        this.capturedSecondary = event;
    }

    /**
     * Used for lambdaId 11. The slots are swapped: the view model goes to capturedSecondary and
     * the touch type to capturedPrimary.
     */
    public ContinuationLambda(AlarmGestureViewModel viewModel, AlarmTouchType touchType, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedSecondary = viewModel;
        this.capturedPrimary = touchType;
    }

    /**
     * Used for lambdaId 17, with the sync in capturedSecondary and the bundle of options in
     * capturedPrimary.
     */
    public ContinuationLambda(GrowthKitSync sync, Bundle bundle, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedSecondary = sync;
        this.capturedPrimary = bundle;
    }

    /**
     * Used for lambdaId 19, where the key selects the store record to clear.
     */
    public ContinuationLambda(SyncManager syncManager, String key, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = syncManager;
        this.capturedSecondary = key;
    }

    /**
     * Used for lambdaId 18.
     */
    public ContinuationLambda(SyncManager syncManager, SyncRequest request, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = syncManager;
        this.capturedSecondary = request;
    }

    /**
     * Used for the default body, whose copies carry lambdaId 20.
     */
    public ContinuationLambda(SyncManager syncManager, SyncReason reason, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = syncManager;
        this.capturedSecondary = reason;
    }

    /**
     * Used for lambdaId 14; the loader goes to capturedSecondary.
     */
    public ContinuationLambda(BulkLoader loader, ContextHolder contextHolder, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedSecondary = loader;
        this.capturedPrimary = contextHolder;
    }

    /**
     * Used for lambdaId 10, with the same swapped slots as the view-model constructor.
     */
    public ContinuationLambda(StateHolder stateHolder, AlarmTouchType touchType, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedSecondary = stateHolder;
        this.capturedPrimary = touchType;
    }

    /**
     * Used for lambdaId 13; the StateHolder goes to capturedSecondary and the snapshot to
     * capturedPrimary.
     */
    public ContinuationLambda(StateHolder stateHolder, ConfigSnapshot snapshot, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedSecondary = stateHolder;
        this.capturedPrimary = snapshot;
    }

    /**
     * Used for lambdaId 12, unswapped.
     */
    public ContinuationLambda(StateHolder stateHolder, List list, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = stateHolder;
        this.capturedSecondary = list;
    }

    /**
     * Used for lambdaId 16, unswapped.
     */
    public ContinuationLambda(StateHolder stateHolder, SyncReason reason, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = stateHolder;
        this.capturedSecondary = reason;
    }

    /**
     * Used for lambdaId 15.
     */
    public ContinuationLambda(UriResolver resolver, String key, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = resolver;
        this.capturedSecondary = key;
    }

    /**
     * Used for lambdaId 3; the block goes to capturedSecondary and its input to capturedPrimary.
     */
    public ContinuationLambda(Function2 block, bep input, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedSecondary = block;
        this.capturedPrimary = input;
    }

    /**
     * Used for lambdaId 4; the flow goes to capturedSecondary and the consumer to capturedPrimary.
     */
    public ContinuationLambda(mfv flow, aik consumer, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedSecondary = flow;
        this.capturedPrimary = consumer;
    }

    /**
     * Used for lambdaId 0. The value is kept untyped and is handed on unchanged once body 0's wait
     * ends.
     */
    public ContinuationLambda(ns holder, Object value, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedPrimary = holder;
        this.capturedSecondary = value;
    }

    /**
     * create binds a new instance to the caller's continuation, and invokeSuspend starts it with
     * Unit as the first result. This instance's label is never touched, so the same lambda can be
     * invoked many times. The scope argument goes to create, which ignores it.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The switch has a branch per id, but every branch, the default included, runs the same
        // code, so a new lambdaId needs no change here.
        switch (this.lambdaId) {
            case 0:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 10:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 12:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 13:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 14:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 15:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 16:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 17:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 18:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 19:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                    return ((ContinuationLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Runs the body for lambdaId from the point label records. On the first call result is Unit.
     * On a resume it carries the awaited call's outcome, or a failure that ResultKt.throwOnFailure
     * turns back into an exception. A body returns COROUTINE_SUSPENDED to signal it is waiting;
     * any other return value completes the coroutine.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Every throwable from any body, checked ones included, leaves through rethrow without
        // being wrapped.
        try {
            switch (this.lambdaId) {
                case 0: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        // Body 0 waits on holder.a viewed as an axo, then passes the captured
                        // value to that same object viewed as an ayk. The wait's own value is
                        // dropped after its failure check.
                        ns holder = (ns) this.capturedPrimary;
                        this.label = 1;
                        // label is 1 before the call, so a resume takes the first branch, checks
                        // for failure and falls through to the k call that both paths share.
                        if (((axo) holder.a).a(this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                    ((ayk) ((ns) this.capturedPrimary).a).k(this.capturedSecondary);
                    return Unit.INSTANCE;
                }
                case 1: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                        // On resumption the awaited value is returned unchanged as this lambda's
                        // result. The same holds in cases 3, 13, 14, 16 and 18 and in the
                        // default body.
                        return result;
                    }
                    ResultKt.throwOnFailure(result);
                    apq source = (apq) this.capturedPrimary;
                    // The aoq built from the source goes to afp.c with this continuation. Whether
                    // it finishes at once or after a resume, its value becomes this body's result.
                    aoq block = new aoq(source, null, 2);
                    this.label = 1;
                    Object outcome = afp.c(block, this);
                    if (outcome == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    return outcome;
                }
                case 2: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        beg source = (beg) this.capturedPrimary;
                        this.label = 1;
                        // The value produced by source.b is not returned; this body always
                        // completes with Unit.INSTANCE.
                        result = source.b(this);
                        if (result == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                    // Reached directly when source.b returns without suspending, and after a
                    // resume once the failure check passes.
                    return Unit.INSTANCE;
                }
                case 3: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                        return result;
                    }
                    ResultKt.throwOnFailure(result);
                    Object block = this.capturedSecondary;
                    Object input = this.capturedPrimary;
                    this.label = 1;
                    // Calls the captured suspend block with input as its argument and this object
                    // as its continuation, so the block's completion resumes this body at label 1.
                    Object outcome = ((Function2) block).invoke(input, this);
                    if (outcome == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    return outcome;
                }
                case 4: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        Object flow = this.capturedSecondary;
                        Object consumer = this.capturedPrimary;
                        // The consumer is wrapped in a bll, with 0 as the second argument, and
                        // handed to the flow's a method. Body 4 ends with Unit once that call
                        // completes and ignores its value.
                        bll collector = new bll(consumer, 0);
                        this.label = 1;
                        if (((mfv) flow).a(collector, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        // If the wait ends in a failure such as cancellation, throwOnFailure
                        // throws here, and neither the warning nor the message is sent.
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        this.label = 1;
                        // The wait passes 1000L to mbx.h. The warning below names the same 1000
                        // ms, so a change to one needs the same change in the other.
                        if (mbx.h(1000L, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                    boa.a().c(brj.a,
                            "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms");
                    Object channel = this.capturedSecondary;
                    // A brb built with 7 is offered to the captured channel through j, and only
                    // after the wait has completed normally.
                    brb constraintsNotMet = new brb(7);
                    ((mfb) channel).j(constraintsNotMet);
                    return Unit.INSTANCE;
                }
                case 6: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Only a fresh start checks result outside the try. On a resume the check sits
                    // inside the try, so a failed runAlarmJob is handled by the catches below.
                    if (this.label == 0) {
                        ResultKt.throwOnFailure(result);
                    }
                    try {
                        if (this.label == 0) {
                            JobParameters parameters = (JobParameters) this.capturedPrimary;
                            int jobId = parameters.getJobId();
                            AlarmJobService service = (AlarmJobService) this.capturedSecondary;
                            // Only a job with this id is run. Any other id is finished at once
                            // without a reschedule, and control still reaches onJobDone below.
                            if (jobId == 375973915) {
                                this.label = 1;
                                // When runAlarmJob suspends, onJobDone waits for the resume, so it
                                // runs once per job, on whichever path completes the body.
                                if (service.runAlarmJob(parameters, this) == coroutineSuspended) {
                                    return coroutineSuspended;
                                }
                            } else {
                                service.jobFinished(parameters, false);
                            }
                        } else {
                            ResultKt.throwOnFailure(result);
                        }
                    } catch (CancellationException e) {
                        // Cancellation ends the job without rescheduling it.
                        Logger2 unusedLogger = AlarmJobService.logger;
                    } catch (Throwable e) {
                        // Any other failure finishes the job with a reschedule requested and is
                        // then rethrown. The inner catch takes that rethrow, or a failure in
                        // logging or jobFinished, so onJobDone runs before the exception leaves
                        // the body.
                        try {
                            ((LogRecord) ((LogRecord) AlarmJobService.logger.atWarning()).withCause(e)
                                    .withInjectedLogSite("com/android/deskclock/alarms/AlarmJobService", "onStartJob$<anonymous>",
                                    90, "AlarmJobService.kt")).log("Failed to execute AlarmJobService");
                            AlarmJobService service = (AlarmJobService) this.capturedSecondary;
                            JobParameters parameters = (JobParameters) this.capturedPrimary;
                            service.jobFinished(parameters, true);
                            throw e;
                        } catch (Throwable failure) {
                            AlarmJobService.onJobDone((AlarmJobService) this.capturedSecondary);
                            throw failure;
                        }
                    }
                    // Reached on success, on the other-id path and after a CancellationException.
                    AlarmJobService.onJobDone((AlarmJobService) this.capturedSecondary);
                    return Unit.INSTANCE;
                }
                case 7: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label == 0) {
                        ResultKt.throwOnFailure(result);
                    }
                    // Every failure, including a CancellationException from the awaited call, is
                    // logged and swallowed, so this body always completes with Unit.INSTANCE.
                    try {
                        if (this.label == 0) {
                            // The opt-in task is passed through eiy.aK and then awaited. label
                            // becomes 1 only after that step, so a failure while getting the task
                            // happens before any suspension and lands in the catch below.
                            jid optInFuture = eiy.aK(((ClearcutEventTrackerImpl) this.capturedPrimary).usageReportingClient.optInTask());
                            this.label = 1;
                            result = ListenableFutureKt.await(optInFuture, this);
                            if (result == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        } else {
                            ResultKt.throwOnFailure(result);
                        }
                        // The event is logged only when the awaited value's h() is true; otherwise
                        // the body ends without logging.
                        if (((jfe) result).h()) {
                            ClearcutEventTrackerImpl tracker = (ClearcutEventTrackerImpl) this.capturedPrimary;
                            tracker.clearcutLogger.newEvent((kjb) this.capturedSecondary, tracker.getLazyState()).log();
                        }
                    } catch (Throwable e) {
                        ((LogRecord) ((LogRecord) ((LogRecord) ClearcutEventTrackerImpl.logger.atWarning()).atMostEvery(3, TimeUnit.MINUTES)).withCause(e)
                                .withInjectedLogSite("com/android/deskclock/events/clearcut/impl/ClearcutEventTrackerImpl",
                                "log$<anonymous>", 1255, "ClearcutEventTrackerImpl.kt")).log("Failed to log event.");
                    }
                    // Reached after a logged event, a skipped event or a failure. The failure's
                    // warning is limited to one every three minutes by atMostEvery, so repeated
                    // failures do not flood the log.
                    return Unit.INSTANCE;
                }
                case 10: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                        // Cases 10 and 15 finish with null rather than Unit.INSTANCE, on both the direct
                        // and the resumed path.
                        return null;
                    }
                    ResultKt.throwOnFailure(result);
                    // Stores the touch type as the firing dismiss gesture through the StateHolder.
                    // Unlike body 11, it logs no event.
                    StateHolder stateHolder = (StateHolder) this.capturedSecondary;
                    this.label = 1;
                    AlarmTouchType touchType = (AlarmTouchType) this.capturedPrimary;
                    if (stateHolder.setAlarmFiringDismissGesture(touchType, this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    return null;
                }
                case 11: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        AlarmGestureViewModel alarmGestureViewModel = (AlarmGestureViewModel) this.capturedSecondary;
                        this.label = 1;
                        if (alarmGestureViewModel.stateHolder.setAlarmFiringDismissGesture((AlarmTouchType) this.capturedPrimary, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                    // The view model and touch type are read again from the fields, because locals
                    // from before a suspension are lost on a resume; only this object's fields
                    // survive.
                    AlarmGestureViewModel alarmGestureViewModel = (AlarmGestureViewModel) this.capturedSecondary;
                    AlarmTouchType alarmTouchType = (AlarmTouchType) this.capturedPrimary;
                    // Builds an mlt event holding an mlm setting whose b comes from the touch
                    // type's protoEnum through a.ad, and sets the event's b to 7. p() is called on
                    // each builder before its message b is written, and m() builds the message
                    // afterwards.
                    khy eventBuilder = mlt.a.k();
                    khy settingBuilder = mlm.a.k();
                    settingBuilder.p();
                    ((mlm) settingBuilder.b).b = a.ad(alarmTouchType.protoEnum);
                    mlm setting = (mlm) settingBuilder.m();
                    eventBuilder.p();
                    mlt event = (mlt) eventBuilder.b;
                    // requireNonNull makes a null setting fail here instead of leaving null in the
                    // event.
                    Objects.requireNonNull(setting);
                    event.c = setting;
                    event.b = 7;
                    kid built = eventBuilder.m();
                    mlt logEvent = (mlt) built;
                    // Runs only after the gesture has been stored. A failed store throws at the
                    // resume check, so nothing is logged for it.
                    alarmGestureViewModel.eventTracker.logAlarmSetting(logEvent);
                    return Unit.INSTANCE;
                }
                case 12: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        StateHolder stateHolder = (StateHolder) this.capturedPrimary;
                        List list = (List) this.capturedSecondary;
                        this.label = 1;
                        // The list goes to the root state, cast to PipelineStage. Its output
                        // passes through irt.g on both the direct and the resumed path.
                        result = ((PipelineStage) stateHolder.rootState).process(list, this);
                        if (result == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                    return irt.g(result);
                }
                case 13: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                        return result;
                    }
                    ResultKt.throwOnFailure(result);
                    StateHolder stateHolder = (StateHolder) this.capturedSecondary;
                    Object snapshot = this.capturedPrimary;
                    this.label = 1;
                    // Builds a context from a new parentless JobImpl plus mjk.a, wraps it in min,
                    // and runs a PipelineRunner for the config and snapshot with withContext.
                    // label is already 1, so a resume returns withContext's value unchanged.
                    JobImpl job = new JobImpl(null);
                    mbr unusedDispatcher = mci.a;
                    CoroutineContext jobContext = CoroutineContext.DefaultImpls.plus(job, mjk.a);
                    CoroutineContext scopeContext = new min(jobContext).a;
                    PipelineConfig config = (PipelineConfig) stateHolder.rootState;
                    ConfigSnapshot configSnapshot = (ConfigSnapshot) snapshot;
                    Object next = BuildersKt.withContext(scopeContext, new PipelineRunner(config, configSnapshot, null), this);
                    if (next == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    return next;
                }
                case 14: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                        return result;
                    }
                    ResultKt.throwOnFailure(result);
                    // apply() gives a future that is awaited. Its value, or its failure raised by
                    // throwOnFailure on a resume, becomes the body's outcome.
                    jid future = ((BulkLoader) this.capturedSecondary).apply();
                    this.label = 1;
                    Object loaded = ListenableFutureKt.await(future, this);
                    if (loaded == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    return loaded;
                }
                case 15: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                        return null;
                    }
                    ResultKt.throwOnFailure(result);
                    // The store is fetched from the resolver's Provider on every run of this body.
                    // It is then given a bey built from the key, null and 3, and the call's value
                    // is ignored.
                    aob store = (aob) ((Provider) ((UriResolver) this.capturedPrimary).lazyStore).get();
                    String key = (String) this.capturedSecondary;
                    bey update = new bey(key, null, 3);
                    this.label = 1;
                    if (store.a(update, this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    return null;
                }
                case 16: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                        return result;
                    }
                    ResultKt.throwOnFailure(result);
                    StateHolder stateHolder = (StateHolder) this.capturedPrimary;
                    Object reason = this.capturedSecondary;
                    this.label = 1;
                    // Runs the root state's SyncRunner for the captured reason and hands back
                    // whatever it returns.
                    Object resourceId = ((SyncRunner) stateHolder.rootState).runSync((SyncReason) reason, this);
                    if (resourceId == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    return resourceId;
                }
                case 17: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Body 17 has three suspension points: label 1 after reading the latest sync
                    // metadata, 2 after the CoroutineBlockLambda step, and 3 after runSync. A
                    // label above 2 means runSync has finished, and its value is returned as is.
                    int state = this.label;
                    if (state != 0 && state != 1 && state != 2) {
                        ResultKt.throwOnFailure(result);
                        return result;
                    }
                    if (state != 2) {
                        // enforceSync is a local, so it starts false again on every resume. That
                        // is correct only because label 1 is set solely on the path where it was
                        // false.
                        boolean enforceSync = false;
                        if (state == 0) {
                            ResultKt.throwOnFailure(result);
                            izk unusedLogger = GrowthKitSync.logger;
                            GrowthKitSync sync = (GrowthKitSync) this.capturedSecondary;
                            // With the feature gate off, the body succeeds at once without reading
                            // the bundle or the metadata.
                            if (!((FeatureGate) sync.featureGate).isEnabled()) {
                                return new AuthSuccess(Unit.INSTANCE);
                            }
                            // A missing ENFORCE_SYNC_KEY counts as false. When the key is true,
                            // both the metadata read and the interval check are skipped, and the
                            // body goes straight to the CoroutineBlockLambda step.
                            enforceSync = ((Bundle) this.capturedPrimary).getBoolean("ENFORCE_SYNC_KEY", false);
                            if (!enforceSync) {
                                StateHolder stateHolder = (StateHolder) sync.lazyStateHolder.b();
                                this.label = 1;
                                result = stateHolder.latestResult(this);
                                if (result == coroutineSuspended) {
                                    return coroutineSuspended;
                                }
                            }
                        } else {
                            ResultKt.throwOnFailure(result);
                        }
                        if (!enforceSync) {
                            SyncMetadata metadata = (SyncMetadata) result;
                            Instant lastSync;
                            // When bit value 4 of bitField0 is set, lastSyncTime (or kjx.a when it
                            // is null) is converted with klv.o. Otherwise lastSync stays at EPOCH.
                            if ((metadata.bitField0 & 4) != 0) {
                                kjx lastSyncTime = metadata.lastSyncTime;
                                if (lastSyncTime == null) {
                                    lastSyncTime = kjx.a;
                                }
                                lastSync = klv.o(lastSyncTime);
                            } else {
                                lastSync = Instant.EPOCH;
                            }
                            // Example with a 24-hour interval and lastSync at 08:00. At 20:00 the
                            // same day, now minus the interval is 20:00 the day before, which is
                            // before lastSync, so the body returns success. At 09:00 the next day
                            // the limit is 09:00 on the sync day, after lastSync, so the sync goes
                            // ahead. A limit equal to lastSync also goes ahead, and EPOCH always
                            // does.
                            Instant now = ((GrowthKitSync) this.capturedSecondary).clock.c();
                            Duration syncInterval = Duration.ofMillis(lat.a.get().a());
                            // A sync within the interval makes the startup sync unnecessary.
                            if (!Intrinsics.areEqual(lastSync, Instant.EPOCH) && now.minus(syncInterval).isBefore(lastSync)) {
                                return new AuthSuccess(Unit.INSTANCE);
                            }
                        }
                        GrowthKitSync sync = (GrowthKitSync) this.capturedSecondary;
                        // The CoroutineBlockLambda with id 11 runs on the sync's
                        // backgroundContext. Its result must be an AuthResult, since it is cast to
                        // one on both the direct and the resumed path.
                        CoroutineBlockLambda installProvider = new CoroutineBlockLambda(sync, null, 11);
                        this.label = 2;
                        result = BuildersKt.withContext(sync.backgroundContext, installProvider, this);
                        if (result == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                    }
                    AuthResult authResult = (AuthResult) result;
                    // A failure is logged with its cause and returned as the body's result, so
                    // runSync is never attempted.
                    if (authResult instanceof AuthFailure) {
                        AuthFailure authFailure = (AuthFailure) authResult;
                        LogHelper.logWithCause(GrowthKitSync.logger.atWarning(), "Failed to install security provider, GrowthKit sync can't run.", authFailure.getFailureCause());
                        return authFailure;
                    }
                    izk unusedLogger = GrowthKitSync.logger;
                    Object sync = this.capturedSecondary;
                    SyncReason reason = SyncReason.GROWTHKIT_SYNC_ON_STARTUP;
                    // label 3 makes a resume take the first branch and return runSync's value.
                    this.label = 3;
                    Object syncResult = ((GrowthKitSync) sync).syncRunner.runSync(reason, this);
                    if (syncResult != coroutineSuspended) {
                        return syncResult;
                    }
                    return coroutineSuspended;
                }
                case 18: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                        return result;
                    }
                    ResultKt.throwOnFailure(result);
                    SyncManager syncManager = (SyncManager) this.capturedPrimary;
                    Object request = this.capturedSecondary;
                    this.label = 1;
                    SyncRequest syncRequest = (SyncRequest) request;
                    // Starts the captured request on the SyncManager and hands back its result
                    // unchanged.
                    Object start = syncManager.start(syncRequest, this);
                    if (start == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    return start;
                }
                case 19: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (this.label != 0) {
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        SyncManager syncManager = (SyncManager) this.capturedPrimary;
                        // Looks up the record for the captured key in the manager's store and
                        // awaits its clearAll future. The future's value is dropped, and success
                        // with Unit is returned.
                        jid future = ((SyncRecord) syncManager.store.forKey((String) this.capturedSecondary)).clearAll();
                        this.label = 1;
                        if (ListenableFutureKt.await(future, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                    return new AuthSuccess(Unit.INSTANCE);
                }
                default: {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int state = this.label;
                    // Here the failure check comes before the label test, so it runs on both the
                    // first call and a resume.
                    ResultKt.throwOnFailure(result);
                    if (state != 0) {
                        return result;
                    }
                    SyncManager syncManager = (SyncManager) this.capturedPrimary;
                    Object reason = this.capturedSecondary;
                    this.label = 1;
                    SyncReason syncReason = (SyncReason) reason;
                    // Triggers a sync on the captured manager for the captured reason and returns
                    // that call's result.
                    Object trigger = syncManager.trigger(syncReason, this);
                    if (trigger == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    return trigger;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this outer throw is never reached at runtime; it only lets
            // the catch block end in a throw statement.
            throw rethrow(thrown);
        }
    }

    /**
     * Makes a fresh instance for the same lambdaId with the same captured values and the given
     * completion; value is not used. Each branch casts both fields so that Java picks the
     * constructor that puts them back in the same slots. A different overload would swap
     * capturedPrimary and capturedSecondary and break the casts in invokeSuspend.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.lambdaId) {
            case 0:
                return new ContinuationLambda((ns) this.capturedPrimary, this.capturedSecondary, continuation, 0);
            case 1:
                return new ContinuationLambda((apq) this.capturedPrimary, (bha) this.capturedSecondary, continuation, 1);
            case 2:
                return new ContinuationLambda((beg) this.capturedPrimary, (Function0) this.capturedSecondary, continuation, 2);
            case 3:
                return new ContinuationLambda((Function2) this.capturedSecondary, (bep) this.capturedPrimary, continuation, 3);
            case 4:
                return new ContinuationLambda((mfv) this.capturedSecondary, (aik) this.capturedPrimary, continuation, 4);
            case 5:
                return new ContinuationLambda((bre) this.capturedPrimary, (mfk) this.capturedSecondary, continuation, 5);
            case 6:
                return new ContinuationLambda((JobParameters) this.capturedPrimary, (AlarmJobService) this.capturedSecondary, continuation, 6);
            case 7:
                return new ContinuationLambda((ClearcutEventTrackerImpl) this.capturedPrimary, (mkt) this.capturedSecondary, continuation, 7);
            case 10:
                return new ContinuationLambda((StateHolder) this.capturedSecondary, (AlarmTouchType) this.capturedPrimary, continuation, 10);
            case 11:
                return new ContinuationLambda((AlarmGestureViewModel) this.capturedSecondary, (AlarmTouchType) this.capturedPrimary, continuation, 11);
            case 12:
                return new ContinuationLambda((StateHolder) this.capturedPrimary, (List) this.capturedSecondary, continuation, 12);
            case 13:
                return new ContinuationLambda((StateHolder) this.capturedSecondary, (ConfigSnapshot) this.capturedPrimary, continuation, 13);
            case 14:
                return new ContinuationLambda((BulkLoader) this.capturedSecondary, (ContextHolder) this.capturedPrimary, continuation, 14);
            case 15:
                return new ContinuationLambda((UriResolver) this.capturedPrimary, (String) this.capturedSecondary, continuation, 15);
            case 16:
                return new ContinuationLambda((StateHolder) this.capturedPrimary, (SyncReason) this.capturedSecondary, continuation, 16);
            case 17:
                return new ContinuationLambda((GrowthKitSync) this.capturedSecondary, (Bundle) this.capturedPrimary, continuation, 17);
            case 18:
                return new ContinuationLambda((SyncManager) this.capturedPrimary, (SyncRequest) this.capturedSecondary, continuation, 18);
            case 19:
                return new ContinuationLambda((SyncManager) this.capturedPrimary, (String) this.capturedSecondary, continuation, 19);
            default:
                // An id with no case, such as 25, gives a copy with id 20. That copy still reaches
                // the default body, because 20 has no case either.
                return new ContinuationLambda((SyncManager) this.capturedPrimary, (SyncReason) this.capturedSecondary, continuation, 20);
        }
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T disappears at runtime, so the throwable is thrown exactly as it
        // is, checked or not, and the method never returns normally.
        throw (T) thrown;
    }
}
