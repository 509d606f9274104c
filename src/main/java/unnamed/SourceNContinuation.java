/*
 * Resumes StateHolder.update: it stores the incoming value in result, sets the top bit of state to
 * mark a resume, and calls update with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceNContinuation extends ContinuationImpl {
    final StateHolder repository;
    public int state;
    public Object result;

    public SourceNContinuation(StateHolder repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return repository.update(null, this);
    }
}
