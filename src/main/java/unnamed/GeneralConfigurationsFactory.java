package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/**
 * Supplies GeneralConfigurations from an optional binding held in an InstanceFactory.
 */
public final class GeneralConfigurationsFactory implements Factory<GeneralConfigurations> {
    private final Provider<Optional2<Provider<GeneralConfigurations>>> configurationsProvider;

    @Override
    public final GeneralConfigurations get() {
        // Requires configurationsProvider to be an InstanceFactory whose instance is an Optional2
        // of providers. Any other type fails the cast.
        GeneralConfigurations data = (GeneralConfigurations) ((Provider) ((Optional2) ((InstanceFactory) configurationsProvider).get())
                .lookup(ComponentProvider.generalConfigurations)).create();
        Checks.checkNotNull(data);
        return data;
    }

    public GeneralConfigurationsFactory(Provider<Optional2<Provider<GeneralConfigurations>>> configurationsProvider) {
        this.configurationsProvider = configurationsProvider;
    }
}
