package unnamed;

/**
 * Backs LongFlagValueB with one static long ConfigFlag built with 15L.
 */
public final class LongFlagValueImplB implements LongFlagValueB {
    private static final ConfigFlag MILLIS_FLAG;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        MILLIS_FLAG = flagFactory.createLongFlag("", 15L);
    }

    @Override
    public final long getMillis() {
        return (long) MILLIS_FLAG.get();
    }
}
