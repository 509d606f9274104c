/*
 * Turns an optional ExtraConfig provider into an optional ExtraConfig value, resolving the
 * provider on each get.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class OptionalExtraConfigFactory implements Factory<Optional2<ExtraConfig>> {
    private final Provider<Optional2<Provider<ExtraConfig>>> provider;

    @Override
    public final Optional2<ExtraConfig> get() {
        Optional2<Provider<ExtraConfig>> optional = (Optional2<Provider<ExtraConfig>>) ((InstanceFactory) provider).get();
        // Returns Absent when the provider is missing or yields null; otherwise the value is
        // wrapped in Present.
        return optional.isPresent() ? wrap(optional.get().get()) : Absent.INSTANCE;
    }

    private Optional2<ExtraConfig> wrap(ExtraConfig product) {
        return product != null ? new Present<>(product) : Absent.INSTANCE;
    }

    public OptionalExtraConfigFactory(Provider<Optional2<Provider<ExtraConfig>>> provider) {
        this.provider = provider;
    }
}
