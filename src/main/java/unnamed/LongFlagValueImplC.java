package unnamed;

/**
 * Backs LongFlagValueC with three static ConfigFlags, created once when the class loads: booleans
 * built with true and with false, and a long built with 10000L. Each getter reads and unboxes its
 * flag on every call.
 */
public final class LongFlagValueImplC implements LongFlagValueC {
    private static final ConfigFlag ENABLED_FLAG;
    private static final ConfigFlag ACTIVE_FLAG;
    private static final ConfigFlag MILLIS_FLAG;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        ENABLED_FLAG = flagFactory.createBooleanFlag("", true);
        ACTIVE_FLAG = flagFactory.createBooleanFlag("", false);
        MILLIS_FLAG = flagFactory.createLongFlag("", 10000L);
    }

    @Override
    public final long getMillis() {
        return (long) MILLIS_FLAG.get();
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
