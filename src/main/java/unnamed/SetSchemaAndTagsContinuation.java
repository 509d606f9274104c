/*
 * Holds the suspended state of G3SearchSessionImpl.setSchemaAndTags, including a StateHolder, and
 * re-enters that method with itself on resume.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of G3SearchSessionImpl.setSchemaAndTags
final class SetSchemaAndTagsContinuation extends ContinuationImpl {
    public SetSchemaAndTagsContinuation(G3SearchSessionImpl owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    Object resultValue;
    final G3SearchSessionImpl owner;
    int stateBits;
    Object pendingValue;
    StateHolder collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // The top bit tells the method it is resuming; it reads the saved fields in place of its
        // null argument.
        this.stateBits |= 0x80000000;
        return owner.setSchemaAndTags(null, this);
    }
}
