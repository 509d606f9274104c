package unnamed;

/**
 * Supplies NetworkConfigurations from an optional binding held in a DelegateFactory.
 */
public final class NetworkConfigurationsFactory implements Factory<NetworkConfigurations> {
    private final Provider<Optional2<Provider<NetworkConfigurations>>> networkProvider;

    @Override
    public final NetworkConfigurations create() {
        // The provider must be a DelegateFactory holding an Optional2. The result must be
        // non-null.
        NetworkConfigurations data = (NetworkConfigurations) ((Provider) ((Optional2) ((DelegateFactory) networkProvider).instance)
                .lookup(ComponentProvider.networkConfigurations)).create();
        Checks.checkNotNull(data);
        return data;
    }

    public NetworkConfigurationsFactory(Provider<Optional2<Provider<NetworkConfigurations>>> networkProvider) {
        this.networkProvider = networkProvider;
    }
}
