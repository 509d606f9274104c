package unnamed;

/**
 * Backs FlagValueG with three static ConfigFlags, built once when the class loads. Each getter
 * casts the matching flag's get() result, so a value of another type would fail with
 * ClassCastException.
 */
public final class FlagValueImplG implements FlagValueG {
    private static final ConfigFlag CONFIG_FLAG;
    private static final ConfigFlag ENABLED_FLAG;
    private static final ConfigFlag ACTIVE_FLAG;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        // ProtoParser kind 1 turns the flag's byte array into a FeatureConfigProto, which
        // getConfig() casts back.
        CONFIG_FLAG = flagFactory.createParsedFlag("", new ProtoParser(1), "");
        ENABLED_FLAG = flagFactory.createBooleanFlag("", true);
        ACTIVE_FLAG = flagFactory.createBooleanFlag("", false);
    }

    @Override
    public final FeatureConfigProto getConfig() {
        return (FeatureConfigProto) CONFIG_FLAG.get();
    }

    @Override
    public final boolean isEnabled() {
        return (boolean) ENABLED_FLAG.get();
    }

    @Override
    public final boolean isActive() {
        return (boolean) ACTIVE_FLAG.get();
    }
}
