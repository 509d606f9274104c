/*
 * Resumes SyncStore.syncAccount by storing the incoming value, setting the top bit of state and
 * calling syncAccount with itself. The batch, info, snapshot and timeMillis fields are not touched
 * here.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class RepositoryEContinuation extends ContinuationImpl
{
    final SyncStore store;
    SyncBatch batch;
    AccountInfo info;
    AccountSnapshot snapshot;
    Object result;
    int state;
    long timeMillis;

    public RepositoryEContinuation(SyncStore store, Continuation continuation)
    {
        super(continuation);
        this.store = store;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.state |= 0x80000000;
        return store.syncAccount(null, null, null, 0L, null, 0L, false, this);
    }
}
