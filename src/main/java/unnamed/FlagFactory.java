/*
 * Immutable flag builder. Each with-method returns a new factory with one option switched on. Each
 * create method packs both options and a pair of value converters into the FlagConfig for the new
 * flag.
 */
package unnamed;

public final class FlagFactory {
    public final boolean autoSubpackage;
    public final boolean directBootAware;

    public FlagFactory() {
        this(false, false);
    }

    public final PhenotypeFlag<Boolean> createBooleanFlag(String str, boolean z) {
        // Pairs ProtoCodec.DEFAULT, which parses a string with Boolean.parseBoolean, with
        // TypedConverter mode 1, which casts to Boolean.
        return new PhenotypeFlag(str, Boolean.valueOf(z),
                new FlagConfig(this.autoSubpackage, this.directBootAware, ProtoCodec.DEFAULT, new TypedConverter(Boolean.class, 1)));
    }

    public final <T> PhenotypeFlag<T> createFlag(String str, T t, Converter<byte[], T> converter) {
        // The same delegate is wrapped twice: mode 0 decodes a Base64 string first, and mode 1
        // hands bytes over unchanged.
        return new PhenotypeFlag(str, t,
                new FlagConfig(this.autoSubpackage, this.directBootAware, new Base64DecodingConverter(converter), new Base64DecodingConverter(converter, 1)));
    }

    public final FlagFactory withAutoSubpackage() {
        return new FlagFactory(true, this.directBootAware);
    }

    public final FlagFactory withDirectBoot() {
        return new FlagFactory(this.autoSubpackage, true);
    }

    private FlagFactory(boolean z, boolean z2) {
        this.autoSubpackage = z;
        this.directBootAware = z2;
    }
}
