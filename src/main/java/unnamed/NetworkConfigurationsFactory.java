package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/**
 * Supplies NetworkConfigurations from an optional binding held in an InstanceFactory.
 */
public final class NetworkConfigurationsFactory implements Factory<NetworkConfigurations> {
    private final Provider<Optional2<Provider<NetworkConfigurations>>> networkProvider;

    @Override
    public final NetworkConfigurations get() {
        // The provider must be an InstanceFactory holding an Optional2. The result must be
        // non-null.
        NetworkConfigurations data = (NetworkConfigurations) ((Provider) ((Optional2) ((InstanceFactory) networkProvider).get())
                .lookup(ComponentProvider.networkConfigurations)).create();
        Checks.checkNotNull(data);
        return data;
    }

    public NetworkConfigurationsFactory(Provider<Optional2<Provider<NetworkConfigurations>>> networkProvider) {
        this.networkProvider = networkProvider;
    }
}
