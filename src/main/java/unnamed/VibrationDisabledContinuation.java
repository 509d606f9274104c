/*
 * Resume point for the provider's suspending runTask: it keeps the value it is resumed with and
 * calls runTask again with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class VibrationDisabledContinuation extends ContinuationImpl {
    final VibrationDisabledBannerProvider owner;
    int label;
    Object result;

    public VibrationDisabledContinuation(final VibrationDisabledBannerProvider owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the top bit of label marks this as a resumed call for runTask.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTask(this);
    }
}
