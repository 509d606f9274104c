/*
 * Holds the resume state for LowVolumeBannerProvider.runTask. On resume it stores the result, sets
 * the sign bit of label as a flag, and calls runTask again with itself.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class LowVolumeBannerContinuation extends ContinuationImpl {
    final LowVolumeBannerProvider host;
    Object result;
    int label;

    public LowVolumeBannerContinuation(LowVolumeBannerProvider provider, Continuation continuation) {
        super(continuation);
        this.host = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return host.runTask(this);
    }
}
