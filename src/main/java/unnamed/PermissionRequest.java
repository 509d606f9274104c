/*
 * Message type holding a type URL string and a nested PermissionDetail. Like the other message
 * types here, it answers numbered requests in a with a flag, a field table, a new instance, an
 * erm, the default instance or a shared parser. The static block hands the default instance to
 * err.B when the class initializes.
 */
package unnamed;

public final class PermissionRequest extends err<PermissionRequest, erm> implements esz {
    private static volatile ete<PermissionRequest> PARSER;
    public static final PermissionRequest DEFAULT_INSTANCE;
    public int bitField0_;
    public PermissionDetail details_;
    public String typeUrl_ = "";

    static {
        PermissionRequest permissionRequest = new PermissionRequest();
        DEFAULT_INSTANCE = permissionRequest;
        err.B(PermissionRequest.class, permissionRequest);
    }

    private PermissionRequest() {}

    @Override
    protected final Object a(int i, Object obj) {
        // An i of 1 returns the byte 1, and i of 5 returns a new erm around DEFAULT_INSTANCE.
        // Unlisted numbers fall through to null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new PermissionRequest();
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
        // Double-checked locking ensures one ern per class even under concurrent first calls. The
        // volatile field publishes it.
        ete<PermissionRequest> parser = PARSER;
        if (parser == null) {
            synchronized (PermissionRequest.class) {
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
