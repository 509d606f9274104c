/*
 * Builds the real FlowSource on the first flow call and forwards every call to it.
 */
package unnamed;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

/**
 * Delegates to a {@code FlowSource} that is created lazily on first use.
 */
public final class LazyFlowSource implements FlowSource {
    private final Lazy lazyFlow;

    public LazyFlowSource(Provider coroutineScope, Provider deferredFactory) {
        // FlowBuilder receives both providers, kind 7 and null. Kotlin lazy is synchronized by
        // default, so concurrent first calls build one source.
        this.lazyFlow = LazyKt.lazy(new FlowBuilder(coroutineScope, deferredFactory, 7, null));
    }

    @Override
    public final ListenableFuture flow() {
        Object value = this.lazyFlow.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return ((FlowSource) value).flow();
    }
}
