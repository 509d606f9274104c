package unnamed;

/**
 * Backs FlagValueP with one IndexedFlagGroup sized 5. Its five getters read indices 0 to 4 in
 * order, each as a boolean with false. A sixth getter would need a larger group size.
 */
public final class FlagValueImplP implements FlagValueP {
    private static final IndexedFlagGroup FLAGS;

    static {
        FlagFactoryProvider flagFactory = FlagFactoryProvider.factory;
        FLAGS = new IndexedFlagGroup(flagFactory, 5);
    }

    @Override
    public final boolean isFirst() {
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

    @Override
    public final boolean isFourth() {
        return (boolean) FLAGS.booleanFlagAt(0x3, "", false).get();
    }

    @Override
    public final boolean isFifth() {
        return (boolean) FLAGS.booleanFlagAt(0x4, "", false).get();
    }
}
