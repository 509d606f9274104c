/*
 * Resumes SyncManager.registerAccount: it stores the incoming value in result, sets the top bit of
 * state and calls registerAccount with itself. The kind, name and account fields are not read in
 * this class.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperFContinuation extends ContinuationImpl
{
    final SyncManager manager;
    SyncSource kind;
    String name;
    Account account;
    int state;
    Object result;

    public HelperFContinuation(SyncManager manager, Continuation continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x80000000;
        return manager.registerAccount(null, null, null, this);
    }
}
