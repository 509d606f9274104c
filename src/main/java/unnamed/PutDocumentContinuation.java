/*
 * Keeps the suspended state of G3SearchSessionImpl.putDocument, including a binder result and job,
 * and re-enters putDocument with itself on resume.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of G3SearchSessionImpl.putDocument
final class PutDocumentContinuation extends ContinuationImpl {
    public PutDocumentContinuation(G3SearchSessionImpl owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    Object resultValue;
    final G3SearchSessionImpl owner;
    int stateBits;
    MediaSessionBinder result;
    CallbackHolder job;

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // The top bit signals a resumption; putDocument's null argument means it takes its state
        // from these fields.
        this.stateBits |= 0x80000000;
        return owner.putDocument(null, this);
    }
}
