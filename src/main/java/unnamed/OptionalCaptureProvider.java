/*
 * Supplies a set holding the storage metric service when the optional service is present, and the
 * shared empty set otherwise.
 */
package unnamed;

public final class OptionalCaptureProvider implements BindingFactory {
    private final ValueSource<StorageMetricService> captureProvider;
    private final ValueSource<OptionalValue<MetricService>> flagsProvider;

    public OptionalCaptureProvider(final ValueSource<StorageMetricService> captureProvider,
            final ValueSource<OptionalValue<MetricService>> flagsProvider) {
        this.captureProvider = captureProvider;
        this.flagsProvider = flagsProvider;
    }

    @Override
    public final Object get() {
        // Both sources are cast to concrete types, so the constructor must receive a
        // StorageMetricServiceFactory and an OptionalFileSetProvider, or get() throws
        // ClassCastException.
        ValueSource<StorageMetricService> captureProvider = this.captureProvider;
        FrozenSet services;
        // The set holds the capture only when the optional service binding is present.
        if (((OptionalFileSetProvider) flagsProvider).get().isPresent()) {
            services = FrozenSet.of(((StorageMetricServiceFactory) captureProvider).get());
        } else {
            services = EmptyFrozenSet.INSTANCE;
        }
        // Guards the non-null contract; neither branch above yields null.
        NullChecks.checkNotNull(services, "Cannot return null from a non-@Nullable @Provides method");
        return services;
    }
}
