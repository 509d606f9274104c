/*
 * Message type holding an int status and an untyped detail object. Its field table references
 * PermissionQuery and erc, and UsageQuery holds one of these as its reply. Method a dispatches
 * numbered requests to a flag, the table, a new instance, an erm, the default instance or a shared
 * parser.
 */
package unnamed;

public final class StatusEnvelope extends err<StatusEnvelope, erm> implements esz {
    private static volatile ete<StatusEnvelope> PARSER;
    public static final StatusEnvelope DEFAULT_INSTANCE;
    public Object detail_;
    public int status_ = 0;

    static {
        StatusEnvelope statusEnvelope = new StatusEnvelope();
        DEFAULT_INSTANCE = statusEnvelope;
        err.B(StatusEnvelope.class, statusEnvelope);
    }

    private StatusEnvelope() {}

    @Override
    protected final Object a(int i, Object obj) {
        // Shifted dispatch: i of 1 gives the byte 1 and i of 7 the parser. An i of 2, or any
        // unlisted value, yields null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", PermissionQuery.class, erc.class};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new StatusEnvelope();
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
        // Double-checked locking on the volatile field gives one shared ern per class.
        ete<StatusEnvelope> parser = PARSER;
        if (parser == null) {
            synchronized (StatusEnvelope.class) {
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
