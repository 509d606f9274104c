/*
 * Message type with two string fields, name and permissionGroup, plus bitField0_. It follows the
 * same dispatch as its sibling message types: a turns a request number into a flag, a field table,
 * a fresh instance, an erm, the default instance or a shared parser. PermissionRequest holds one
 * of these as its details.
 */
package unnamed;

public final class PermissionDetail extends err<PermissionDetail, erm> implements esz {
    private static volatile ete<PermissionDetail> PARSER;
    public static final PermissionDetail DEFAULT_INSTANCE;
    public int bitField0_;
    public String name_ = "";
    public String permissionGroup_ = "";

    static {
        PermissionDetail permissionDetail = new PermissionDetail();
        DEFAULT_INSTANCE = permissionDetail;
        err.B(PermissionDetail.class, permissionDetail);
    }

    private PermissionDetail() {}

    @Override
    protected final Object a(int i, Object obj) {
        // With i shifted down by one, i of 4 builds a new PermissionDetail and i of 6 returns
        // DEFAULT_INSTANCE. An i of 2, or any unlisted value, returns null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", ""};
            return A(DEFAULT_INSTANCE, "", objects);
        }
        if (index == 3) {
            return new PermissionDetail();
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
        // The parser is created lazily, once, under the class lock. PARSER is volatile, so other
        // threads see it fully built.
        ete<PermissionDetail> parser = PARSER;
        if (parser == null) {
            synchronized (PermissionDetail.class) {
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
