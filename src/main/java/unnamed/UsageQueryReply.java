/*
 * Message type holding an int count and a TimeWindow range, with no bitField0_. Method a serves
 * numbered requests with a flag, a two-entry field table, a new instance, an erm, the default
 * instance or a shared parser. The static block hands the default instance to err.B at class
 * initialization.
 */
package unnamed;

public final class UsageQueryReply extends err<UsageQueryReply, erm> implements esz {
    private static volatile ete<UsageQueryReply> PARSER;
    public static final UsageQueryReply DEFAULT_INSTANCE;
    public int count_;
    public TimeWindow range_;

    static {
        UsageQueryReply usageQueryReply = new UsageQueryReply();
        DEFAULT_INSTANCE = usageQueryReply;
        err.B(UsageQueryReply.class, usageQueryReply);
    }

    private UsageQueryReply() {}

    @Override
    protected final Object a(int i, Object obj) {
        // With i shifted by one, i of 1 gives the byte 1 and i of 6 the default instance.
        // Everything else that is unlisted is null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new UsageQueryReply();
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
        // Double-checked locking on the volatile PARSER publishes a single ern to all threads.
        ete<UsageQueryReply> parser = PARSER;
        if (parser == null) {
            synchronized (UsageQueryReply.class) {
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
