package unnamed;

/**
 * Backs FlagValueL with one IndexedFlagGroup sized 6. Indices 0, 1 and 3 hold booleans; 2, 4 and 5
 * hold parsed messages.
 */
public final class FlagValueImplL implements FlagValueL {
    private static final IndexedFlagGroup FLAGS;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        FLAGS = new IndexedFlagGroup(flagFactory, 6);
    }

    @Override
    public final FlagConfigProto getConfig() {
        // Each call builds a fresh ProtoParser. Kind 2 yields FlagConfigProto here, kind 4
        // FlagSettingsProto and kind 3 ProtoConfigHolder, matching each cast.
        return (FlagConfigProto) FLAGS.parsedFlagAt(5, "", new ProtoParser(2), "").get();
    }

    @Override
    public final FlagSettingsProto getSettings() {
        return (FlagSettingsProto) FLAGS.parsedFlagAt(4, "", new ProtoParser(4), "").get();
    }

    @Override
    public final ProtoConfigHolder getHolder() {
        return (ProtoConfigHolder) FLAGS.parsedFlagAt(2, "", new ProtoParser(3), "").get();
    }

    @Override
    public final boolean isEnabled() {
        // Index 0 is read with true; indices 1 and 3 are read with false.
        return (boolean) FLAGS.booleanFlagAt(0, "", true).get();
    }

    @Override
    public final boolean isActive() {
        return (boolean) FLAGS.booleanFlagAt(1, "", false).get();
    }

    @Override
    public final boolean isVisible() {
        return (boolean) FLAGS.booleanFlagAt(3, "", false).get();
    }
}
