/*
 * Resumes SyncManager.loadAccounts: it stores the incoming value in result, sets the top bit of
 * state to mark a resume, and calls loadAccounts with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperHContinuation extends ContinuationImpl
{
    final SyncManager manager;
    Object saved;
    AccountCursor cursor;
    int state;
    Object result;

    public HelperHContinuation(SyncManager manager, Continuation continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x80000000;
        return manager.loadAccounts(this);
    }
}
