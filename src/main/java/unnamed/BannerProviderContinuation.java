/*
 * Holds suspend state for WatchDisconnectedBannerProvider.runTask: the provider, the last resumed
 * result and a label. invokeSuspend stores the value it is resumed with and calls runTask again,
 * passing itself.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class BannerProviderContinuation extends ContinuationImpl {

    final WatchDisconnectedBannerProvider provider;
    Object result;
    int label;

    public BannerProviderContinuation(WatchDisconnectedBannerProvider provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return provider.runTask(this);
    }
}
