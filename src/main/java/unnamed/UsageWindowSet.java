/*
 * Message type holding an erb origin and a list of TimeSpan ranges, plus bitField0_. UsageQuery's
 * field table names this class. Method a answers numbered requests with a flag, a table naming
 * TimeSpan, a new instance, an erm, the default instance or a shared parser.
 */
package unnamed;

public final class UsageWindowSet extends err<UsageWindowSet, erm> implements esz {
    public static final UsageWindowSet DEFAULT_INSTANCE;
    private static volatile ete<UsageWindowSet> PARSER;
    public int bitField0_;
    public erb origin_;
    /**
     * Starts as the shared list eth.b, not a per-instance list, so it must not be changed in
     * place.
     */
    public erz<TimeSpan> ranges_ = (erz<TimeSpan>) (erz) eth.b;

    static {
        UsageWindowSet usageWindowSet = new UsageWindowSet();
        DEFAULT_INSTANCE = usageWindowSet;
        err.B(UsageWindowSet.class, usageWindowSet);
    }

    private UsageWindowSet() {}

    @Override
    protected final Object a(int i, Object obj) {
        // Request numbers are shifted by one, so i of 4 builds a new instance and i of 7 returns
        // the parser. Unlisted values return null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", TimeSpan.class, ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new UsageWindowSet();
        }
        if (index == 4) {
            return new erm<>(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        if (index != 6) {
            return null;
        }
        // Double-checked locking on the volatile PARSER makes every caller share one ern.
        ete<UsageWindowSet> parser = PARSER;
        if (parser == null) {
            synchronized (UsageWindowSet.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new ern<>(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }
}
