/*
 * Handler that is both a CompletionHandler and a CancellableHandler; Semaphore.release checks
 * queue cells for this type.
 */
package unnamed;

public final class ResumeHandler implements CompletionHandler, CancellableHandler {

    @Override
    public final void onCancel(Segment segment, int i) {
        throw null;
    }

    @Override
    public final void onFailure(Throwable th) {
        throw null;
    }
}
