/*
 * Holds the saved locals and resume point of a suspended TagStateMachine.awaitJob call, and
 * re-enters awaitJob with itself when resumed.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of TagStateMachine.awaitJob
final class AwaitJobContinuation extends ContinuationImpl {
    public AwaitJobContinuation(TagStateMachine owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    Object pendingValue;
    Object resultValue;
    final TagStateMachine owner;
    int stateBits;
    JobHolder holder;

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the top bit marks the entry as a resumption; the null arguments mean awaitJob
        // reads its inputs from these fields.
        this.stateBits |= 0x80000000;
        return owner.awaitJob(null, null, this);
    }
}
