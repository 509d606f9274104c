package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Supplies GeneralConfigurations from an optional binding held in a InstanceProvider.
 */
public final class GeneralConfigurationsFactory implements Factory<GeneralConfigurations> {
    private final Provider<Optional2<Provider<GeneralConfigurations>>> configurationsProvider;

    @Override
    public final GeneralConfigurations get() {
        // Requires configurationsProvider to be a InstanceProvider whose instance is an Optional2
        // of providers. Any other type fails the cast.
        GeneralConfigurations data = (GeneralConfigurations) ((Provider) ((Optional2) ((InstanceProvider) configurationsProvider).instance)
                .lookup(ComponentProvider.generalConfigurations)).create();
        Checks.checkNotNull(data);
        return data;
    }

    public GeneralConfigurationsFactory(Provider<Optional2<Provider<GeneralConfigurations>>> configurationsProvider) {
        this.configurationsProvider = configurationsProvider;
    }
}
