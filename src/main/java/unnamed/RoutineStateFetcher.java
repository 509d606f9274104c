/*
 * Coroutine body that fetches one alarm by id from DataModel. It has no suspension point, so
 * invokeSuspend runs straight through and returns the alarm, or whatever getAlarmById gives.
 */
package unnamed;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

final class RoutineStateFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    final long alarmId;

    public RoutineStateFetcher(long alarmId, Continuation continuation) {
        super(2, continuation);
        this.alarmId = alarmId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows before any work if the incoming result holds a failure.
        ResultKt.throwOnFailure(result);
        return DataModel.INSTANCE.getAlarmById(this.alarmId);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance tied to the given continuation, then runs it with Unit as the
        // starting result.
        Continuation created = create((CoroutineScope) coroutineScope, (Continuation) continuation);
        return ((RoutineStateFetcher) created).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RoutineStateFetcher(this.alarmId, continuation);
    }
}
