/*
 * Holds what TagStateMachine.handleKey keeps across a suspension, such as the key, cookie, request
 * and session, and re-enters handleKey with itself on resume.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of TagStateMachine.handleKey
final class HandleKeyContinuation extends ContinuationImpl {
    public HandleKeyContinuation(TagStateMachine owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    Object savedToken;
    Object resultValue;
    Object savedRequest;
    Object savedResult;
    final TagStateMachine owner;
    int stateBits;
    String savedKey;
    Object savedCookie;
    DocumentTagKey sessionRequest;
    Object savedSession;

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // The top bit flags a resumption, so handleKey relies on the saved fields rather than its
        // null arguments.
        this.stateBits |= 0x80000000;
        return owner.handleKey(null, null, this);
    }
}
