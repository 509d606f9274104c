/*
 * Suspension state for SettingFlowContinuation: on resume it stores the result, marks label and
 * calls the owner's invokeSuspend again with itself.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CoroutineContinuation extends ContinuationImpl {
    final SettingFlowContinuation owner;
    int label;
    Object result;
    Object savedValue;

    public CoroutineContinuation(SettingFlowContinuation settingFlowContinuation, Continuation continuation) {
        super(continuation);
        this.owner = settingFlowContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
