package unnamed;

/**
 * One block of the app's configuration flags (FlagValueImplH, FlagValueImplP), made by
 * FlagFactoryProvider. Each flag is addressed by its index in the block; like every ConfigFlag, a
 * flag keeps the default value its caller declares (no flag service), made on first read and then
 * kept.
 */
public final class IndexedFlagGroup {
    private final FlagFactoryProvider factory;
    private final ConfigFlag[] flags;

    /** A block of count flags, indexed 0 to count - 1. */
    public IndexedFlagGroup(FlagFactoryProvider factory, int count) {
        this.factory = factory;
        this.flags = new ConfigFlag[count];
    }

    public final synchronized ConfigFlag booleanFlagAt(int index, String name, boolean defaultValue) {
        if (this.flags[index] == null) {
            this.flags[index] = this.factory.createBooleanFlag(name, defaultValue);
        }
        return this.flags[index];
    }

    public final synchronized ConfigFlag longFlagAt(int index, String name, long defaultValue) {
        if (this.flags[index] == null) {
            this.flags[index] = this.factory.createLongFlag(name, defaultValue);
        }
        return this.flags[index];
    }
}
