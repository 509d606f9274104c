package unnamed;

/**
 * Backs FlagValueJ with three static ConfigFlags, built once when the class loads: two booleans
 * with false and one parsed config.
 */
public final class FlagValueImplJ implements FlagValueJ {
    private static final ConfigFlag ENABLED_FLAG;
    private static final ConfigFlag CONFIG_FLAG;
    private static final ConfigFlag ACTIVE_FLAG;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        ENABLED_FLAG = flagFactory.createBooleanFlag("", false);
        // ProtoParser kind 0 turns the flag's byte array into a FlagConfigProto, matching the cast
        // in getConfig().
        CONFIG_FLAG = flagFactory.createParsedFlag("", new ProtoParser(0), "");
        ACTIVE_FLAG = flagFactory.createBooleanFlag("", false);
    }

    public FlagValueImplJ() {
    }

    @Override
    public final FlagConfigProto getConfig() {
        return (FlagConfigProto) CONFIG_FLAG.get();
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
