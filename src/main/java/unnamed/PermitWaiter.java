/*
 * Adapts a ContinuationImpl into a CancellableContinuation so that it can sit in a Semaphore queue
 * cell and be woken by Semaphore.release. resume, resumeRaw and getContext pass straight through
 * to the wrapped continuation. Waking takes two steps in a fixed order: release calls tryResume,
 * and it calls completeResume with the token only when that token is non-null. Both steps reset
 * the callback in the shared CallbackHolder to null, and each attaches a ReleaseAction that runs
 * if the resumed continuation is cancelled.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class PermitWaiter implements CancellableContinuation, CancellableHandler {
    /**
     * The continuation that actually gets resumed; its context and its executor are both used
     * here.
     */
    public final ContinuationImpl continuation;
    /**
     * Holder whose callback field is reset to null once this waiter is resumed.
     */
    final CallbackHolder semaphore;

    public PermitWaiter(CallbackHolder callbackHolder, ContinuationImpl cancellableContinuationImpl) {
        this.semaphore = callbackHolder;
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onCancel(Segment segment, int i) {
        throw null;
    }

    @Override
    public final void resume(Object obj) {
        this.continuation.resume(obj);
    }

    @Override
    public final void onCancellation(ThrowableHandler handler) {
        throw null;
    }

    @Override
    public final void onSegment(Selector selector, Object obj) {
        throw null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.context;
    }

    @Override
    public final void resumeRaw(Object obj) {
        this.continuation.resumeRaw(obj);
    }

    @Override
    public final boolean isActive() {
        throw null;
    }

    @Override
    public final boolean isCancelled() {
        throw null;
    }

    @Override
    public final Object tryResume(Object obj, ThreeArgAction threeArgAction) {
        Unit value = (Unit) obj;
        boolean assertionsEnabled = Assertions.instance;
        CallbackHolder holder = this.semaphore;
        ReleaseAction releaseAction = new ReleaseAction(holder, 0);
        Object obj2 = this.continuation.tryResumeWith(value, releaseAction);
        // A token was obtained, so the callback is cleared at once instead of waiting for
        // completeResume.
        if (obj2 != null) {
            holder.callback.set(null);
        }
        return obj2;
    }

    @Override
    public final void onCancelled(Throwable th) {
        throw null;
    }

    @Override
    public final void completeResume(Object obj) {
        boolean assertionsEnabled = Assertions.instance;
        CallbackHolder holder = this.semaphore;
        holder.callback.set(null);
        MultiCaseFunction multiCaseFunction = new MultiCaseFunction(holder, 12);
        ContinuationImpl continuation = this.continuation;
        // Completes on the continuation's own executor, with a kind-1 ReleaseAction that passes
        // any cancellation Throwable to the MultiCaseFunction built over the holder.
        continuation.completeResumeWith(obj, continuation.executor, new ReleaseAction(multiCaseFunction, 1));
    }
}
