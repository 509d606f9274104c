/*
 * Forwards an AuthFuture's outcome to a suspended CancellableContinuation when the future
 * completes. An exception takes priority and is wrapped by JobRequestFactory.wrapException before
 * resumeRaw. Otherwise a cancelled future cancels the continuation with a null cause, and a
 * successful one resumes it with the result.
 */
package unnamed;
import kotlinx.coroutines.CancellableContinuation;

public final class ResultForwarder implements CompletionListener {
    final CancellableContinuation continuation;

    public ResultForwarder(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onComplete(AuthFuture authFuture) {
        Exception exception = authFuture.getException();
        if (exception != null) {
            this.continuation.resumeRaw(JobRequestFactory.wrapException(exception));
        } else {
            // Once no exception is present the future must be a CancelableAuthFuture; any other
            // AuthFuture type throws ClassCastException here.
            boolean z = ((CancelableAuthFuture) authFuture).cancelled;
            CancellableContinuation cancellableContinuation = this.continuation;
            if (z) {
                cancellableContinuation.onCancelled(null);
            } else {
                cancellableContinuation.resumeRaw(authFuture.getResult());
            }
        }
    }
}
