package unnamed;

/**
 * Completion step for tracked work that drops the tracker's pending task count by one.
 */
public final class CleanupContinuation extends SuspendLambda implements lyb {
    final InvalidationTracker tracker;

    public CleanupContinuation(InvalidationTracker invalidationTracker, Continuation continuation) {
        super(3, continuation);
        tracker = invalidationTracker;
    }

    @Override

    public final Object a(Object scope, Object error, Object continuation) {
        // The error argument is ignored, so the count drops the same way after success or failure.
        return new CleanupContinuation(tracker, (Continuation) continuation).invokeSuspend(lut.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        JobRequestFactory.throwOnFailure(obj);
        tracker.pendingTasks.decrementAndGet();
        return lut.a;
    }
}
