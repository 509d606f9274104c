/*
 * Carries the suspended state of G3SearchSessionImpl.indexDocumentTags and restarts that method
 * with itself once the awaited result arrives.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of G3SearchSessionImpl.indexDocumentTags
final class IndexDocumentTagsContinuation extends ContinuationImpl {
    public IndexDocumentTagsContinuation(G3SearchSessionImpl owner, Continuation cont) {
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
        // Marking the top bit tells the re-entered method it is resuming; its null argument is
        // replaced by the saved fields.
        this.stateBits |= 0x80000000;
        return owner.indexDocumentTags(null, this);
    }
}
