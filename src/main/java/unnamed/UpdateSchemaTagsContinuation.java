/*
 * Carries the saved state of a suspended G3SearchSessionImpl.updateSchemaTags call and hands
 * itself back to that method once the result is ready.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of G3SearchSessionImpl.updateSchemaTags
final class UpdateSchemaTagsContinuation extends ContinuationImpl {
    public UpdateSchemaTagsContinuation(G3SearchSessionImpl owner, Continuation cont) {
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
        // Marking the top bit flags the re-entry as a resumption, with the saved fields standing
        // in for the null argument.
        this.stateBits |= 0x80000000;
        return owner.updateSchemaTags(null, this);
    }
}
