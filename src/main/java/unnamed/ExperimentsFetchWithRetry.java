/*
 * Holds two unrelated one-argument suspend lambdas, selected by variant. Variant 0 returns
 * experiments for a list of types from the repository. It serves them straight from the cache when
 * the cache is non-empty and otherwise fetches the source first. Variant 1 runs a FoldOperation
 * inside TransactionRunner.runInTransaction with the given mode. invoke always builds a fresh
 * instance with the same fields and a variant of 0 or 1, so each run starts at label 0.
 */
package unnamed;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class ExperimentsFetchWithRetry extends SuspendLambda implements Function1<Object, Object> {
    int label;

    // 0 looks up experiments; any other value runs a transaction block.
    private final int variant;
    /**
     * The three fields are typed broadly because each constructor stores different things:
     * repository, source and type list for variant 0, or runner, mode and fold operation for the
     * other variant.
     */
    final Object owner;
    final Enum source;
    final Object types;

    /**
     * Runner-based constructor; the mode and fold operation it stores are read only by the
     * non-zero variant.
     */
    public ExperimentsFetchWithRetry(TransactionRunner transactionRunner,
                                     TransactionMode transactionMode,
                                     FoldOperation foldOperation,
                                     Continuation continuation,
                                     int i) {
        super(1, continuation);
        this.variant = i;
        this.owner = transactionRunner;
        this.source = transactionMode;
        this.types = foldOperation;
    }

    public ExperimentsFetchWithRetry(ExperimentsRepository experimentsRepository,
                                     List list,
                                     ExperimentSource experimentSource,
                                     Continuation continuation,
                                     int i) {
        super(1, continuation);
        this.variant = i;
        this.owner = experimentsRepository;
        this.types = list;
        this.source = experimentSource;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Object obj2 = this.types;
                Enum source = this.source;
                Object obj3 = this.owner;
                Continuation continuation = (Continuation) obj;
                return new ExperimentsFetchWithRetry((ExperimentsRepository) obj3, (List) obj2, (ExperimentSource) source, continuation, 0).invokeSuspend(Unit.INSTANCE);
            default:
                Object obj4 = this.types;
                Enum source2 = this.source;
                Object obj5 = this.owner;
                Continuation continuation2 = (Continuation) obj;
                return new ExperimentsFetchWithRetry((TransactionRunner) obj5, (TransactionMode) source2, (FoldOperation) obj4, continuation2, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ExperimentSource experimentSource;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.variant) {
            case 0:
                int i = this.label;
                // Called before the label check, so a failed Result delivered on resume throws
                // here instead of being cast to AuthResult.
                ResultKt.throwOnFailure(obj);
                if (i == 0) {
                    ExperimentsRepository experimentsRepository = (ExperimentsRepository) this.owner;
                    // A non-empty cache skips the fetch entirely; only an empty cache costs a
                    // suspending fetchSource call.
                    if (!experimentsRepository.cache.isEmpty()) {
                        return new AuthSuccess(experimentsRepository.mapExperiments((List) this.types));
                    }
                    experimentSource = (ExperimentSource) this.source;
                    label = 1;
                    Object fetchSource = experimentsRepository.fetchSource(experimentSource, (Continuation) this);
                    if (fetchSource == coroutineSingletons) return coroutineSingletons;
                    obj = fetchSource;
                }
                AuthResult result;
                result = (AuthResult) obj;
                // Any result that is not an AuthFailure counts as success, and the types are then
                // mapped by the repository after the fetch.
                if (!(result instanceof AuthFailure)) {
                    return new AuthSuccess(((ExperimentsRepository) this.owner).mapExperiments((List) this.types));
                }
                AuthFailure failure = (AuthFailure) result;
                int retryCount = ExperimentsRepository.retryCount;
                // The failure is logged, and the caller receives a fresh AuthError, so the
                // failure's own details do not reach it.
                failure.logError();
                return new AuthError("Failed to get experiments from storage.", AuthFailureReason.ROOM_DATABASE_ERROR);
            default:
                // A non-zero label means the transaction suspended earlier. After a failed Result
                // is rethrown, the resumed value is returned as is.
                if (this.label != 0) {
                    ResultKt.throwOnFailure(obj);
                    return obj;
                }
                ResultKt.throwOnFailure(obj);
                Object obj2 = this.owner;
                TransactionMode transactionMode = (TransactionMode) this.source;
                FoldOperation foldOperation = (FoldOperation) this.types;
                label = 1;
                TransactionRunner transactionRunner = (TransactionRunner) obj2;
                Object runInTransaction = transactionRunner.runInTransaction(transactionMode, foldOperation,
                        (Continuation) this);
                // The runner's result is returned directly, or the marker when it suspends.
                return runInTransaction == coroutineSingletons ? coroutineSingletons : runInTransaction;
        }
    }
}
