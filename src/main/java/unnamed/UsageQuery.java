/*
 * Message type describing a usage query: a list of AppUsageEvent records, an embedded
 * StatusEnvelope reply, an untyped filter, sort order, limit, two erb bounds and an etu timestamp.
 * UsageTimeCalculator reads records_ and to_ from it. Method a answers numbered requests, and its
 * thirteen-entry field table ties in AppUsageEvent, UsageWindowSet and two cws values.
 */
package unnamed;

public final class UsageQuery extends err<UsageQuery, erm> implements esz {
    public static final UsageQuery DEFAULT_INSTANCE;
    private static volatile ete<UsageQuery> PARSER;
    public int bitField0_;
    public Object filter_;
    /**
     * Starts as the shared list eth.b, not a per-instance list, so its contents must not be
     * changed in place.
     */
    public erz<AppUsageEvent> records_ = (erz<AppUsageEvent>) (erz) eth.b;
    public StatusEnvelope reply_;
    public int sortOrder_ = 0;
    public erb from_;
    public int limit_;
    public erb to_;
    public etu timestamp_;

    static {
        UsageQuery usageQuery = new UsageQuery();
        DEFAULT_INSTANCE = usageQuery;
        err.B(UsageQuery.class, usageQuery);
    }

    private UsageQuery() {}

    @Override
    protected final Object a(int i, Object obj) {
        // Shifted dispatch: i of 4 yields a new UsageQuery and i of 7 the parser. Unlisted numbers
        // return null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", "", "", "", AppUsageEvent.class, UsageWindowSet.class, cws.e, "", "", "", cws.c, ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new UsageQuery();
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
        // One ern is created lazily and shared, guarded by the class lock.
        ete<UsageQuery> parser = PARSER;
        if (parser == null) {
            synchronized (UsageQuery.class) {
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
