/*
 * Message type holding one eur value, context, plus bitField0_. StatusEnvelope refers to this
 * class in its field table. Method a answers numbered requests with a flag, a two-entry field
 * table, a new instance, an erm, the default instance or a lazily created shared parser.
 */
package unnamed;

public final class PermissionQuery extends err<PermissionQuery, erm> implements esz {
    private static volatile ete<PermissionQuery> PARSER;
    public static final PermissionQuery DEFAULT_INSTANCE;
    private int bitField0_;
    public eur context_;

    static {
        PermissionQuery permissionQuery = new PermissionQuery();
        DEFAULT_INSTANCE = permissionQuery;
        err.B(PermissionQuery.class, permissionQuery);
    }

    private PermissionQuery() {
        ers empty = ers.b;
    }

    @Override
    protected final Object a(int i, Object obj) {
        // Request numbers are shifted down by one. The field table (i of 3) passes two placeholder
        // entries to A, and unlisted numbers such as 2 return null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new PermissionQuery();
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
        // Reads PARSER once into a local and rechecks it under the lock, so only one ern is
        // created even when calls race.
        ete<PermissionQuery> parser = PARSER;
        if (parser == null) {
            synchronized (PermissionQuery.class) {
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
