/*
 * Dagger factory that gets a GnpOptions by handing the provider's optional value and
 * DefaultSupplier(9) to OptionalDefaults.orDefault.
 */
package unnamed;

import com.google.common.base.Preconditions;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class GnpOptionsFactory implements Factory {
    private final Provider provider;

    public GnpOptionsFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public GnpOptions get() {
        // The provider must be an OptionalProvider, or the cast throws ClassCastException.
        GnpOptions resolved = (GnpOptions) OptionalDefaults.orDefault(
                ((OptionalProvider) provider).optional(),
                new DefaultSupplier(9));
        // A null result throws here instead of being returned.
        Preconditions.checkNotNull(resolved);
        return resolved;
    }
}
