/*
 * Continuation for BannerController.refreshAsync. When the suspended call resumes, invokeSuspend
 * stores the result in input, sets the top bit of suspendFlags and calls refreshAsync again with
 * this same object.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class RefreshAsyncContinuation extends ContinuationImpl {
    Object state;
    Object input;
    int suspendFlags;
    final BannerController outer;

    public RefreshAsyncContinuation(BannerController outer, CoroutineContinuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        suspendFlags |= 0x80000000;
        return BannerController.refreshAsync(outer, this);
    }
}
