/*
 * Resumes SyncManager.updateAccount. Because there is no result field, the incoming value is
 * stored in savedSecond; then the top bit of state is set and updateAccount is called with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperLContinuation extends ContinuationImpl
{
    final SyncManager manager;
    AccountCursor cursor;
    Account account;
    int state;
    Object savedFirst, savedSecond;

    public HelperLContinuation(SyncManager manager, Continuation continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.savedSecond = result;
        this.state |= 0x80000000;
        return manager.updateAccount(null, this);
    }
}
