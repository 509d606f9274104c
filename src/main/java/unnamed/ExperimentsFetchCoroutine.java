/*
 * Loads experiments for one source and returns the filtered list as an auth result. invokeSuspend
 * first asks the repository to fetch the source, suspending if needed. A failed fetch becomes an
 * AuthError with ROOM_DATABASE_ERROR; otherwise the experiments are filtered by sourceName and
 * types. invoke starts a fresh copy bound to the given continuation.
 */
package unnamed;
import kotlin.collections.EmptyList;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class ExperimentsFetchCoroutine extends SuspendLambda implements Function1<Object, Object> {
    /**
     * 0 before the fetch, 1 once the fetch has been started.
     */
    int label;
    final ExperimentsRepository repository;
    final ExperimentSource source;
    final String sourceName;
    final List types;

    public ExperimentsFetchCoroutine(ExperimentsRepository repository,
                                         ExperimentSource source,
                                         String str,
                                         List types,
                                         Continuation continuation) {
        super(1, continuation);
        this.repository = repository;
        this.source = source;
        this.sourceName = str;
        this.types = types;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        // Runs on both the first entry and the resume, so a failed Result delivered on resume is
        // thrown out of the coroutine rather than reaching the AuthFailure check.
        ResultKt.throwOnFailure(obj);
        if (i == 0) {
            ExperimentSource experimentSource = source;
            label = 1;
            obj = repository.fetchSource(experimentSource, (Continuation) this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        AuthResult result = (AuthResult) obj;
        List list = null;
        if (result instanceof AuthFailure) {
            AuthFailure failure = (AuthFailure) result;
            return new AuthError("Failed to get experiments from storage.", AuthFailureReason.ROOM_DATABASE_ERROR);
        }
        // A null from filterExperiments becomes an empty list, so a success always carries a
        // non-null list.
        List filterExperiments = repository.filterExperiments(sourceName, types);
        if (filterExperiments != null) {
            list = filterExperiments;
        }
        if (list != null) {
            return new AuthSuccess(list);
        }
        return new AuthSuccess(EmptyList.INSTANCE);
    }

    @Override
    public final Object invoke(Object obj) {
        return new ExperimentsFetchCoroutine(repository, source, sourceName, types, (Continuation) obj).invokeSuspend(Unit.INSTANCE);
    }
}
