/*
 * Resumes LookupHandler.lookup: it stores the incoming value, sets the top bit of state and calls
 * lookup again with this continuation.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class WrapperDContinuation extends ContinuationImpl {

    final LookupHandler handler;
    Object result;
    int state;

    public WrapperDContinuation(LookupHandler handler, Continuation completion) {
        super(completion);
        this.handler = handler;
    }

    public final Object invokeSuspend(Object input) {
        this.result = input;
        this.state |= 0x80000000;
        return handler.lookup(null, this);
    }
}
