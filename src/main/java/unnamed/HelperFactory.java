/*
 * Dagger factory whose get() builds a new ResourceHolder around the ClearcutEventTrackerImpl that
 * its provider supplies, once per call.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class HelperFactory implements Factory {
    private final Provider provider;

    public HelperFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final ResourceHolder get() {
        // A provider yielding any other type throws ClassCastException here.
        ClearcutEventTrackerImpl tracker = (ClearcutEventTrackerImpl) this.provider.get();
        return new ResourceHolder(tracker);
    }
}
