package unnamed;

import com.google.common.base.Preconditions;

import javax.inject.Provider;

public final class GnpSettingsFactory implements ktq {
    private final Provider provider;

    public GnpSettingsFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public GnpSettings get() {
        GnpSettings resolved = (GnpSettings) OptionalDefaults.orDefault(
                ((OptionalProvider) provider).optional(),
                new DefaultSupplier(11));
        Preconditions.checkNotNull(resolved);
        return resolved;
    }
}
