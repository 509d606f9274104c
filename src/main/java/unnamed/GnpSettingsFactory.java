/*
 * Dagger factory that gets a GnpSettings by handing the provider's optional value and
 * DefaultSupplier(11) to OptionalDefaults.orDefault.
 */
package unnamed;

import com.google.common.base.Preconditions;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class GnpSettingsFactory implements Factory {
    private final Provider provider;

    public GnpSettingsFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public GnpSettings get() {
        // The provider must be an OptionalProvider, or the cast throws ClassCastException.
        GnpSettings resolved = (GnpSettings) OptionalDefaults.orDefault(
                ((OptionalProvider) provider).optional(),
                new DefaultSupplier(11));
        // A null result throws here instead of being returned.
        Preconditions.checkNotNull(resolved);
        return resolved;
    }
}
