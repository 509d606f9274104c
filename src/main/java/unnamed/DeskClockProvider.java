/*
 * Dagger factory that on each get() fetches a TagSetMap from the injected provider and returns the
 * DeskClock held in its activityRef at that moment, cast to DeskClock.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.android.deskclock.DeskClock;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DeskClockProvider implements Factory<DeskClock> {
    private final Provider provider;

    public DeskClockProvider(Provider instanceHolder) {
        this.provider = instanceHolder;
    }

    @Override
    public final DeskClock get() {
        TagSetMap impl = (TagSetMap) this.provider.get();
        Intrinsics.checkNotNullParameter(impl, "impl");
        return (DeskClock) impl.activityRef.get();
    }
}
