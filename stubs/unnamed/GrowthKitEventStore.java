// Stand-in for GrowthKit's client event store, which can't be had here: it keeps the reported events (code, value, package) in memory, in the order they came, for the promotions that count them.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class GrowthKitEventStore {
    private final List<jti> events = new ArrayList<>();

    /** Records one event; the future completes once it is stored. */
    public final synchronized ListenableFuture apply(jti event) {
        this.events.add(event);
        return Futures.immediateVoidFuture();
    }
}
