package unnamed;

/**
 * Builds the alarm instance list from the wrapped provider.
 */
public final class ImmutableListProvider implements Factory<AlarmInstanceList> {
    private final Provider3 provider;

    public ImmutableListProvider(Provider3 alarmInstances) {
        this.provider = alarmInstances;
    }

    /**
     * A new list is built per call and handed to ServiceLocator.r before it is returned.
     */
    @Override
    public final AlarmInstanceList b() {
        AlarmInstanceList instance = AlarmInstanceList.o(((DependencyProvider) this.provider).b());
        ServiceLocator.r(instance);
        return instance;
    }
}
