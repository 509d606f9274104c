/*
 * Resumes SyncManager.resolveSource: it stores the incoming value in result, sets the top bit of
 * state to mark a resume, and calls resolveSource with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperEContinuation extends ContinuationImpl {
    final SyncManager manager;
    SyncSource kind;
    int state;
    Object result;

    public HelperEContinuation(SyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return manager.resolveSource(null, null, this);
    }
}
