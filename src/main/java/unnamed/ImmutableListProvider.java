package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * Builds the alarm instance list from the wrapped provider.
 */
public final class ImmutableListProvider implements Factory<ImmutableList> {
    private final Provider3 provider;

    public ImmutableListProvider(Provider3 alarmInstances) {
        this.provider = alarmInstances;
    }

    /**
     * A new list is built per call and handed to ServiceLocator.r before it is returned.
     */
    @Override
    public final ImmutableList b() {
        ImmutableList instance = ImmutableList.of(((DependencyProvider) this.provider).b());
        ServiceLocator.r(instance);
        return instance;
    }
}
