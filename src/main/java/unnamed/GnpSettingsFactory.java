package unnamed;

import com.google.common.base.Preconditions;

public final class GnpSettingsFactory implements ktq {
    private final ktv provider;

    public GnpSettingsFactory(ktv provider) {
        this.provider = provider;
    }

    @Override
    public GnpSettings b() {
        GnpSettings resolved = (GnpSettings) OptionalDefaults.orDefault(
                ((OptionalProvider) provider).optional(),
                new DefaultSupplier(11));
        Preconditions.checkNotNull(resolved);
        return resolved;
    }
}
