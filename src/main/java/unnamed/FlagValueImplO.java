package unnamed;

/**
 * Backs FlagValueO with a boolean ConfigFlag built with false and a long ConfigFlag built with 5L,
 * each read on every call.
 */
public final class FlagValueImplO implements FlagValueO {
    private static final ConfigFlag ENABLED_FLAG;
    private static final ConfigFlag MILLIS_FLAG;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        ENABLED_FLAG = flagFactory.createBooleanFlag("", false);
        MILLIS_FLAG = flagFactory.createLongFlag("", 5L);
    }

    @Override
    public final long getMillis() {
        return (long) MILLIS_FLAG.get();
    }

    @Override
    public final boolean isEnabled() {
        return (boolean) ENABLED_FLAG.get();
    }
}
