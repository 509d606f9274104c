package unnamed;

/**
 * Backs LongFlagValue with two static ConfigFlags, created once in order: a long built with 90000L
 * and a boolean built with false.
 */
public final class LongFlagValueImpl implements LongFlagValue {
    private static final ConfigFlag MILLIS_FLAG;
    private static final ConfigFlag ENABLED_FLAG;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        MILLIS_FLAG = flagFactory.createLongFlag("", 90000L);
        ENABLED_FLAG = flagFactory.createBooleanFlag("", false);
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
