/*
 * Runs the suspending bodies for the session factories, the banner provider, the UI state and
 * account storage as one Function2 state machine. A caller invokes it with a CoroutineScope and a
 * Continuation. invoke asks create for a fresh copy bound to the same receiver and kind, then runs
 * that copy's invokeSuspend. Each pass through invokeSuspend runs until a step suspends, records
 * in label where to continue, and returns COROUTINE_SUSPENDED. The resumed call then receives that
 * step's outcome as its argument. Because each copy owns its label and result, several runs on one
 * receiver do not share progress.
 */
package unnamed;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * One coroutine body serves five jobs, chosen by kind. Kinds 0 and 1 open the clock AppSearch
 * session and set its schema, 2 refreshes a banner, 4 runs a chain of actions, and 5 deletes every
 * stored account (kind 3, filling the dismiss-gesture setting, is DismissGestureLoadLambda). label records the step to resume at, and result
 * holds what a later step needs.
 */
public final class ClockSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body. create keeps kinds 0, 1, 2 and 4 and turns any other kind into 5.
     */
    private final int kind;
    /**
     * Typed by the constructor that was used, and cast back to that type by each kind's branch.
     */
    final Object receiver;
    /**
     * Value carried across a suspension: the opened session for kinds 0 and 1, the banner provider
     * for 2, the action runner for 4 and the failure reason for 5.
     */
    Object result;
    /**
     * Resume point, where 0 means a fresh start.
     */
    int label;

    public ClockSuspendLambda(MigratingSessionFactory instance, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = instance;
    }

    public ClockSuspendLambda(BaselineSessionFactory sessionFactory, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = sessionFactory;
    }

    public ClockSuspendLambda(VibrationDisabledBannerProvider bannerProvider, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = bannerProvider;
    }

    public ClockSuspendLambda(ClockUiState clockUiState, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = clockUiState;
    }

    public ClockSuspendLambda(AccountStorageImpl storageImpl, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = storageImpl;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // All branches do the same thing. The body never runs on this object itself, only on the
        // copy returned by create.
        switch (this.kind) {
            case 0:
                return ((ClockSuspendLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ClockSuspendLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ClockSuspendLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ClockSuspendLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ClockSuspendLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        switch (this.kind) {
            case 0: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                switch (this.label) {
                    case 0: {
                        // throwOnFailure rethrows any exception delivered in place of a value. On
                        // later labels, this is how a failed await or schema call surfaces.
                        ResultKt.throwOnFailure(o);
                        MigratingSessionFactory store = (MigratingSessionFactory) this.receiver;
                        Executor executor = store.executor;
                        // A null executor or coroutine context is rejected here, before anything
                        // is opened.
                        Intrinsics.checkNotNullParameter(executor, "executor");
                        CoroutineContext coroutineContext = store.coroutineContext;
                        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
                        if (StringsKt.contains("clock", "/", false)) {
                            throw new IllegalArgumentException("Database name cannot contain '/'");
                        }
                        Context context = store.context;
                        gds.k("clock");
                        fmp searchContext = new fmp(context, "clock", executor, coroutineContext, null);
                        vw defaultConfig = gco.a;
                        gax configBuilder = new gax();
                        configBuilder.a();
                        // The future yields the AppSearchSession. Setting label 1 before awaiting
                        // makes a resume skip straight to the code after this switch.
                        ListenableFuture sessionFuture = gds.w(searchContext, configBuilder.e(), null);
                        this.label = 1;
                        o = ListenableFutureKt.await(sessionFuture, this);
                        // await can return the value at once when the future is already done. Only
                        // the COROUTINE_SUSPENDED marker means stop and return.
                        if (o == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                        break;
                    }
                    case 1:
                        ResultKt.throwOnFailure(o);
                        break;
                    // Label 2 means setSchemaWithFallback finished after a suspension. The saved
                    // session is the result, not the schema call's own value.
                    default: {
                        Object savedSession = this.result;
                        ResultKt.throwOnFailure(o);
                        return savedSession;
                    }
                }

                AppSearchSession session = (AppSearchSession) o;
                // Saved before the schema call so that a resume at label 2 can still return it.
                this.result = session;
                this.label = 2;
                // Whether or not the schema call suspends, the eventual outcome of kind 0 is the
                // session itself.
                if (((MigratingSessionFactory) this.receiver).setSchemaWithFallback(session, this)
                        != coroutineSuspended) {
                    return session;
                }
                return coroutineSuspended;
            }
            case 1: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                switch (this.label) {
                    case 0:
                        ResultKt.throwOnFailure(o);
                        // The request is built from the receiver's context and the name "clock"
                        // alone, with no executor or coroutine context.
                        ListenableFuture search = th.a(
                                new tg(((BaselineSessionFactory) this.receiver).context, "clock").b());
                        this.label = 1;
                        o = ListenableFutureKt.await(search, this);
                        if (o == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure(o);
                        break;
                    default: {
                        Object savedSession = this.result;
                        ResultKt.throwOnFailure(o);
                        // A missing saved session throws NullPointerException here instead of
                        // returning null.
                        Intrinsics.checkNotNull(savedSession);
                        return savedSession;
                    }
                }

                AppSearchSession session = (AppSearchSession) o;
                Intrinsics.checkNotNull(session);
                this.result = session;
                this.label = 2;
                // The value of setSchema is dropped; only whether it suspended matters.
                Object setSchemaStatus =
                        ((BaselineSessionFactory) this.receiver).setSchema(session, this);
                if (setSchemaStatus == coroutineSuspended) {
                    return coroutineSuspended;
                }
                Intrinsics.checkNotNull(session);
                return session;
            }
            case 2: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object bannerProvider;
                switch (this.label) {
                    case 0:
                        ResultKt.throwOnFailure(o);
                        VibrationDisabledBannerProvider vibrationManager =
                                (VibrationDisabledBannerProvider) this.receiver;
                        bannerProvider = vibrationManager;
                        // Kept in result because a resume enters the default branch, where only
                        // result still points at the provider.
                        this.result = vibrationManager;
                        this.label = 1;
                        // runTask produces the BannerItem that the provider is then told about.
                        Object state = vibrationManager.runTask(this);
                        if (state == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                        o = state;
                        break;
                    default:
                        bannerProvider = this.result;
                        ResultKt.throwOnFailure(o);
                        break;
                }

                // The receiver must also be a BannerController, or the next cast throws. The
                // update always passes false as its second argument.
                BannerItem bannerState = (BannerItem) o;
                ((BannerController) bannerProvider).onStateUpdated(bannerState, false);
                return Unit.INSTANCE;
            }
            case 4: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object handle;

                // Each resumed label continues with the step after the one that suspended.
                resumeAtOptionalAction:
                {
                    resumeAtThirdAction:
                    {
                        // Leaving the switch normally runs all remaining actions. break
                        // resumeAtThirdAction skips the second action, and break
                        // resumeAtOptionalAction skips the second and third. Example: a resume
                        // with label 2, after the second action suspended, goes straight to the
                        // third action with the runner restored from result.
                        switch (this.label) {
                            case 0: {
                                ResultKt.throwOnFailure(o);
                                ClockUiState clockUiState = (ClockUiState) this.receiver;
                                // The runner is fetched once per run and carried in result, so
                                // every later action uses the same instance even across
                                // suspensions.
                                Object registration = clockUiState.actionRunnerProvider.b();
                                // A null from the provider throws here, with "get(...)" in the
                                // message.
                                Intrinsics.checkNotNullExpressionValue(registration, "get(...)");
                                ActionRunner runner = (ActionRunner) registration;

                                this.result = runner;
                                this.label = 1;
                                if (runner.run(clockUiState.firstAction.getAction(), this) == coroutineSuspended) {
                                    return coroutineSuspended;
                                }

                                handle = runner;
                                break;
                            }
                            case 1:
                                handle = this.result;
                                ResultKt.throwOnFailure(o);
                                break;
                            case 2:
                                handle = this.result;
                                ResultKt.throwOnFailure(o);
                                break resumeAtThirdAction;
                            case 3:
                                handle = this.result;
                                ResultKt.throwOnFailure(o);
                                break resumeAtOptionalAction;
                            // Label 4 means the optional action finished, so nothing is left to
                            // run.
                            default:
                                ResultKt.throwOnFailure(o);
                                return Unit.INSTANCE;
                        }

                        ClockUiState viewModel = (ClockUiState) this.receiver;
                        this.result = handle;
                        this.label = 2;
                        if (((ActionRunner) handle).run(viewModel.secondAction.getAction(), this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }

                    ClockUiState viewModel = (ClockUiState) this.receiver;
                    this.result = handle;
                    this.label = 3;
                    if (((ActionRunner) handle).run(viewModel.thirdAction.getAction(), this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                }

                // Read only after the three fixed actions. A null value skips the optional action
                // and ends the run.
                ActionSource optionalAction = ((ClockUiState) this.receiver).optionalAction;
                if (optionalAction != null) {
                    // Cleared because the final resume, at label 4, returns without reading it.
                    this.result = null;
                    this.label = 4;
                    if (((ActionRunner) handle).run(optionalAction.getAction(), this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                }

                return Unit.INSTANCE;
            }
            default: {
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                switch (this.label) {
                    case 0: {
                        ResultKt.throwOnFailure(o);
                        AccountStorageImpl storage = (AccountStorageImpl) this.receiver;
                        // The same reason is used on every path. It is stored in result so the
                        // resume branches can attach it.
                        AuthFailureReason failureReason = AuthFailureReason.GNP_ACCOUNT_STORAGE_EXCEPTION;
                        // The flag is read only on a fresh start. The label set below, 1 or 2,
                        // decides which error handling a resumed call uses.
                        if (FeatureFlags.isEnabled()) {
                            try {
                                AccountDao accountDao = (AccountDao) storage.dataStore.get();
                                this.result = failureReason;
                                this.label = 1;
                                // deleteAllAccounts can finish without suspending, in which case
                                // its value is wrapped right away.
                                o = accountDao.deleteAllAccounts(this);
                                if (o == coroutineSuspended) {
                                    return coroutineSuspended;
                                }
                                return new AuthSuccess(o);
                            } catch (Exception e) {
                                // ensureActive throws CancellationException if this coroutine's
                                // job was cancelled, so cancellation propagates instead of being
                                // reported as an AuthError.
                                JobKt.ensureActive(getContext());
                                return new AuthError(e, failureReason);
                            }
                        }
                        try {
                            AccountDao accountDao = (AccountDao) storage.dataStore.get();
                            this.result = failureReason;
                            this.label = 2;
                            o = accountDao.deleteAllAccounts(this);
                            if (o == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        } catch (Throwable throwable) {
                            // On this path any Throwable is packed into a Result failure and
                            // passed to gds.c with the reason, with no cancellation check.
                            o = ResultKt.createFailure(throwable);
                        }
                        return gds.c(o, failureReason);
                    }
                    // Resume of the flagged path. A failure delivered to the resume is rethrown by
                    // throwOnFailure and mapped the same way as one thrown directly.
                    case 1:
                        try {
                            ResultKt.throwOnFailure(o);
                            return new AuthSuccess(o);
                        } catch (Exception e) {
                            JobKt.ensureActive(getContext());
                            return new AuthError(e, (AuthFailureReason) this.result);
                        }
                    // Resume of the unflagged path at label 2. A delivered failure becomes a
                    // Result failure again before it reaches gds.c.
                    default:
                        try {
                            ResultKt.throwOnFailure(o);
                        } catch (Throwable throwable) {
                            o = ResultKt.createFailure(throwable);
                        }
                        return gds.c(o, (AuthFailureReason) this.result);
                }
            }
        }
    }

    /**
     * Builds the copy that invoke runs. The p1 scope is not kept; only the receiver and the kind
     * carry over.
     */
    @Override
    public final Continuation create(Object p1, Continuation p2) {
        switch (this.kind) {
            case 0:
                p2 = new ClockSuspendLambda(
                        (MigratingSessionFactory) this.receiver, p2, 0);
                return p2;
            case 1:
                p2 = new ClockSuspendLambda(
                        (BaselineSessionFactory) this.receiver, p2, 1);
                return p2;
            case 2:
                p2 = new ClockSuspendLambda(
                        (VibrationDisabledBannerProvider) this.receiver, p2, 2);
                return p2;
            case 4:
                p2 = new ClockSuspendLambda(
                        (ClockUiState) this.receiver, p2, 4);
                return p2;
            default:
                p2 = new ClockSuspendLambda(
                        (AccountStorageImpl) this.receiver, p2, 5);
                return p2;
        }
    }
}
