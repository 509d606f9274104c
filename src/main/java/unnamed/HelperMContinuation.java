/*
 * Resumes SyncManager.register: it stores the incoming value in result, sets the top bit of state
 * to mark a resume, and calls register with itself. The tag, name, flag, savedState and lettered
 * slots are not read here.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperMContinuation extends ContinuationImpl
{
    final SyncManager manager;
    Object savedA, savedB, savedC, savedE, savedF;
    String tag, name;
    boolean flag;
    int state;
    int savedState;
    Object savedD;
    Object result;

    public HelperMContinuation(SyncManager manager, Continuation continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x80000000;
        return manager.register(null, null, null, null, false, null, null, this);
    }
}
