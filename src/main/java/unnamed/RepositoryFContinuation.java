/*
 * Resumes SyncStore.load: it stores the incoming value in result, sets the top bit of state and
 * calls load again with this continuation.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class RepositoryFContinuation extends ContinuationImpl
{
    final SyncStore store;
    Object result;
    int state;

    public RepositoryFContinuation(SyncStore store, Continuation continuation)
    {
        super(continuation);
        this.store = store;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x80000000;
        return store.load(null, this);
    }
}
