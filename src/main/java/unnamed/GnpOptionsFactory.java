package unnamed;

import com.google.common.base.Preconditions;

public final class GnpOptionsFactory implements ktq {
    private final ktv provider;

    public GnpOptionsFactory(ktv provider) {
        this.provider = provider;
    }

    @Override
    public GnpOptions b() {
        GnpOptions resolved = (GnpOptions) OptionalDefaults.orDefault(
                ((OptionalProvider) provider).optional(),
                new DefaultSupplier(9));
        Preconditions.checkNotNull(resolved);
        return resolved;
    }
}
