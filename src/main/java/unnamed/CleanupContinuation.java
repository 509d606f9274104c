/*
 * A three-argument suspend lambda that, when run, decrements the tracker's pendingTasks counter by
 * one and returns Unit. invoke ignores its first two arguments, builds a fresh instance bound to
 * the passed continuation, and runs it at once.
 */
package unnamed;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class CleanupContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    final InvalidationTracker tracker;

    public CleanupContinuation(InvalidationTracker invalidationTracker, Continuation continuation) {
        super(3, continuation);
        tracker = invalidationTracker;
    }

    @Override

    public final Object invoke(Object scope, Object error, Object continuation) {
        return new CleanupContinuation(tracker, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        tracker.pendingTasks.decrementAndGet();
        return Unit.INSTANCE;
    }
}
