/*
 * Resumes SyncManager.dispatch: it stores the incoming value in result, sets the top bit of state
 * and calls dispatch with itself. The three saved slots are not read here.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperDContinuation extends ContinuationImpl
{
    final SyncManager manager;
    Object savedFirst, savedSecond, savedThird;
    int state;
    Object result;

    public HelperDContinuation(SyncManager manager, Continuation continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x80000000;
        return manager.dispatch(null, null, this);
    }
}
