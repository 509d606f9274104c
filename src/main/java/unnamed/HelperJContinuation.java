/*
 * Resumes SyncManager.syncWithSession. Because there is no result field, the incoming value goes
 * into savedFourth; then the top bit of state is set and syncWithSession is called with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperJContinuation extends ContinuationImpl
{
    final SyncManager manager;
    String name, label;
    Object savedFirst, savedSecond, savedThird, savedFourth;
    int state;
    Session clock;
    Account account;

    public HelperJContinuation(SyncManager manager, Continuation continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.savedFourth = result;
        this.state |= 0x80000000;
        return manager.syncWithSession(null, null, null, null, null, null, null, null, this);
    }
}
