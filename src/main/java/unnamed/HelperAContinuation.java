/*
 * Resumes SyncManager.prepare: it stores the incoming value in result, sets the top bit of state
 * to mark a resume, and calls prepare with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperAContinuation extends ContinuationImpl {
    final SyncManager manager;
    Object savedFirst, result;
    int state;

    public HelperAContinuation(SyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return manager.prepare(null, null, this);
    }
}
