/*
 * Message type with two int fields, state and reason, plus bitField0_. UsageRequestBatch carries
 * one of these as its options. Method a serves numbered requests, and its field table (i of 3)
 * includes PermissionState2's value map twice, linking this type to that enum.
 */
package unnamed;

public final class PermissionResult extends err<PermissionResult, erm> implements esz {
    private static volatile ete<PermissionResult> PARSER;
    public static final PermissionResult DEFAULT_INSTANCE;
    private int bitField0_;
    public int reason_;
    public int state_;

    static {
        PermissionResult permissionResult = new PermissionResult();
        DEFAULT_INSTANCE = permissionResult;
        err.B(PermissionResult.class, permissionResult);
    }

    private PermissionResult() {}

    @Override
    protected final Object a(int i, Object obj) {
        // Shifted dispatch: i of 3 gives a five-entry table, i of 4 a new instance and i of 7 the
        // parser. Other values return null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", PermissionState2.getValueMap(), "", PermissionState2.getValueMap()};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new PermissionResult();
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
        // The lazily built ern is shared by all callers once published through the volatile
        // PARSER.
        ete<PermissionResult> parser = PARSER;
        if (parser == null) {
            synchronized (PermissionResult.class) {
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
