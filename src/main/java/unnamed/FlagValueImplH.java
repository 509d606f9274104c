package unnamed;

/**
 * Backs FlagValueH with one IndexedFlagGroup sized 6. The six getters use indices 0 to 5: booleans
 * at 0 to 2 and longs at 3 to 5.
 */
public final class FlagValueImplH implements FlagValueH {
    private static final IndexedFlagGroup FLAGS;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        FLAGS = new IndexedFlagGroup(flagFactory, 6);
    }

    @Override
    public final long getFirst() {
        // Index 3 is read with -1L, as is index 4; index 5 is read with Long.MAX_VALUE.
        return (long) FLAGS.longFlagAt(0x3, "", -1L).get();
    }

    @Override
    public final long getSecond() {
        return (long) FLAGS.longFlagAt(0x4, "", -1L).get();
    }

    @Override
    public final long getThird() {
        return (long) FLAGS.longFlagAt(0x5, "", Long.MAX_VALUE).get();
    }

    @Override
    public final boolean isFirst() {
        // Indices 0, 1 and 2 are each read as a boolean with false.
        return (boolean) FLAGS.booleanFlagAt(0x0, "", false).get();
    }

    @Override
    public final boolean isSecond() {
        return (boolean) FLAGS.booleanFlagAt(0x1, "", false).get();
    }

    @Override
    public final boolean isThird() {
        return (boolean) FLAGS.booleanFlagAt(0x2, "", false).get();
    }
}
