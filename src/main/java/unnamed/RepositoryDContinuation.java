/*
 * Carries the paused state of SyncStore.syncAll. When resumed, it stores the incoming value in
 * result, sets the top bit of state to mark a resume, and calls syncAll again with itself. The
 * saved slots and startMillis are not read in this class.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class RepositoryDContinuation extends ContinuationImpl
{
    final SyncStore store;
    Object result;
    int state;
    Object savedFirst, savedSecond, savedThird, savedFourth, savedFifth, savedSixth;
    Object savedSeventh, savedEighth, savedNinth, savedTenth, savedEleventh, savedTwelfth, savedThirteenth;
    long startMillis;

    public RepositoryDContinuation(SyncStore store, Continuation continuation)
    {
        super(continuation);
        this.store = store;
    }

    public final Object invokeSuspend(Object input)
    {
        this.result = input;
        this.state |= 0x80000000;
        return store.syncAll(null, null, null, null, 0L, null, this);
    }
}
