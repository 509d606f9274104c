package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.android.deskclock.DeskClock;

import java.util.concurrent.atomic.AtomicReference;

public final class DeskClockProvider implements Factory<DeskClock> {
    private final Provider3 provider;

    public DeskClockProvider(Provider3 instanceHolder) {
        this.provider = instanceHolder;
    }

    /**
     * Reads the atomic reference on every call, so it returns whatever instance is current at that
     * moment, not one captured at construction.
     */
    @Override
    public final DeskClock b() {
        TagSetMap impl = (TagSetMap) this.provider.b();
        Intrinsics.checkNotNullParameter(impl, "impl");
        return (DeskClock) ((AtomicReference) impl.instanceRef).get();
    }
}
