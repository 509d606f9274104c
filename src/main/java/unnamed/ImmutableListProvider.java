package unnamed;

import javax.inject.Provider;

/**
 * Builds the alarm instance list from the wrapped provider.
 */
public final class ImmutableListProvider implements Factory<AlarmInstanceList> {
    private final Provider provider;

    public ImmutableListProvider(Provider alarmInstances) {
        this.provider = alarmInstances;
    }

    /**
     * A new list is built per call and handed to ServiceLocator.r before it is returned.
     */
    @Override
    public final AlarmInstanceList get() {
        AlarmInstanceList instance = AlarmInstanceList.o(((DependencyProvider) this.provider).get());
        ServiceLocator.r(instance);
        return instance;
    }
}
