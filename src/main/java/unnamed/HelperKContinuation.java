/*
 * Resumes SyncManager.handle: it stores the incoming value in result, sets the top bit of state to
 * mark a resume, and calls handle with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperKContinuation extends ContinuationImpl
{
    final SyncManager manager;
    Object result;
    int state;

    public HelperKContinuation(SyncManager manager, Continuation continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x80000000;
        return manager.handle(null, null, null, this);
    }
}
