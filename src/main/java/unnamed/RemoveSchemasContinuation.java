/*
 * Keeps the saved state of a suspended G3SearchSessionImpl.removeSchemas call and restarts that
 * method with itself when the result comes back.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of G3SearchSessionImpl.removeSchemas
final class RemoveSchemasContinuation extends ContinuationImpl {
    public RemoveSchemasContinuation(G3SearchSessionImpl owner, Continuation cont) {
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
        // The top bit marks a resumption; the null argument leaves the saved fields to carry the
        // inputs.
        this.stateBits |= 0x80000000;
        return owner.removeSchemas(null, this);
    }
}
