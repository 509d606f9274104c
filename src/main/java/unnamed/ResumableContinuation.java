/*
 * Continuation frame for JobRequestBuilder.execute: on resumption it stores the result, sets the
 * sign bit of label, and calls execute again, passing itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    final JobRequestBuilder owner;

    public ResumableContinuation(JobRequestBuilder jobRequestBuilder, Continuation continuation) {
        super(continuation);
        owner = jobRequestBuilder;
    }

    @Override

    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
