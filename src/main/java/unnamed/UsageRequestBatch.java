/*
 * Message type holding a list of UsageQuery entries and a PermissionResult for options, and
 * ResponseEnvelope's field table refers to this class. Method a answers numbered requests with a
 * flag, a field table naming UsageQuery, a new instance, an erm, the default instance or a lazily
 * built shared parser.
 */
package unnamed;

public final class UsageRequestBatch extends err<UsageRequestBatch, erm> implements esz {
    private static volatile ete<UsageRequestBatch> PARSER;
    public static final UsageRequestBatch DEFAULT_INSTANCE;
    private int bitField0_;
    /**
     * Starts as the shared list eth.b, not a per-instance list, so it must not be changed in
     * place.
     */
    public erz<UsageQuery> queries_ = (erz<UsageQuery>) (erz) eth.b;
    public PermissionResult options_;

    static {
        UsageRequestBatch usageRequestBatch = new UsageRequestBatch();
        DEFAULT_INSTANCE = usageRequestBatch;
        err.B(UsageRequestBatch.class, usageRequestBatch);
    }

    private UsageRequestBatch() {}

    @Override
    protected final Object a(int i, Object obj) {
        // After the shift by one, i of 3 returns the table and i of 5 an erm around the default
        // instance. Other values return null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", UsageQuery.class, ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new UsageRequestBatch();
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
        // The parser is created once under the class lock and shared through the volatile field.
        ete<UsageRequestBatch> parser = PARSER;
        if (parser == null) {
            synchronized (UsageRequestBatch.class) {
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
