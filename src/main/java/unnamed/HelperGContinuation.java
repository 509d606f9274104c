/*
 * Resumes SyncManager.schedule: it stores the incoming value in result, sets the top bit of state
 * and calls schedule with itself. The count field and the saved slots are not read here.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperGContinuation extends ContinuationImpl
{
    final SyncManager manager;
    Object savedFirst, savedSecond;
    long count;
    int state;
    Object result;

    public HelperGContinuation(SyncManager manager, Continuation continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x80000000;
        return manager.schedule(0, 0, null, null, this);
    }
}
