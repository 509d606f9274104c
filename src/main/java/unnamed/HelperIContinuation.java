/*
 * Resumes SyncManager.syncAccounts: it stores the incoming value in result, sets the top bit of
 * state to mark a resume, and calls syncAccounts with itself. The name, flag, savedState and
 * lettered slots are not read in this class.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperIContinuation extends ContinuationImpl
{
    final SyncManager manager;
    String name;
    Object savedA, savedB, savedC, savedE, savedF, savedG;
    int state;
    int savedState;
    boolean flag;
    Object savedD;
    Object result;

    public HelperIContinuation(SyncManager manager, Continuation continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x80000000;
        return manager.syncAccounts(null, null, null, null, 0, 0, null, false, null, null, null, this);
    }
}
