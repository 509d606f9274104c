/*
 * Resumes StateHolder.saveRegistration, the call SyncResultContinuation makes after a fully
 * successful sync. It stores the incoming value, sets the top bit of state and calls
 * saveRegistration with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceMContinuation extends ContinuationImpl {
    final StateHolder repository;
    public int state;
    public Object result;

    public SourceMContinuation(StateHolder repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return repository.saveRegistration(0, null, null, null, 0L, null, false, this);
    }
}
