/*
 * Stores the saved state of G3SearchSessionImpl.removeDocumentTags across a suspension and
 * re-enters that method with itself when the result arrives.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of G3SearchSessionImpl.removeDocumentTags
final class RemoveDocumentTagsContinuation extends ContinuationImpl {
    public RemoveDocumentTagsContinuation(G3SearchSessionImpl owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    Object resultValue;
    final G3SearchSessionImpl owner;
    int stateBits;
    Object pendingValue;
    CallbackHolder job;

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the top bit flags resumption, so the method reads its state from these fields,
        // not its null argument.
        this.stateBits |= 0x80000000;
        return owner.removeDocumentTags(null, this);
    }
}
