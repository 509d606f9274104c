package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Writes one GrowthKit event (the delegate) into GrowthKit's event store once the store is made;
 * moved out of DispatchingFunction2 (its kind 5).
 */
public final class GrowthKitEventWriter implements AsyncFunction {
    public final Object delegate;

    public GrowthKitEventWriter(jti delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        return ((GrowthKitEventStore) obj).apply((jti) this.delegate);
    }
}
