/*
 * Holds the saved state of a suspended G3SearchSessionImpl.refreshAttributionTypes call and calls
 * that method again with itself when the result arrives.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of G3SearchSessionImpl.refreshAttributionTypes
final class RefreshAttributionTypesContinuation extends ContinuationImpl {
    public RefreshAttributionTypesContinuation(G3SearchSessionImpl owner, Continuation cont) {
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
        // The top bit marks this as a resumed call; the null argument shows the saved fields
        // supply the inputs.
        this.stateBits |= 0x80000000;
        return owner.refreshAttributionTypes(null, this);
    }
}
