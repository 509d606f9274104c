package unnamed;

public final class ProtoWithFlags extends kid implements kjc {
    public static final ProtoWithFlags DEFAULT_INSTANCE;
    private int flags;
    public int kind;
    public String label;
    public Object payload;

    static {
        ProtoWithFlags protoWithFlags = new ProtoWithFlags();
        DEFAULT_INSTANCE = protoWithFlags;
        kid.G(ProtoWithFlags.class, protoWithFlags);
    }

    private ProtoWithFlags() {
        this.kind = 0;
        this.label = "";
    }

    @Override
    protected final Object a(int method, Object arg) {
        int n2 = method - 1;
        if (n2 != 2) {
            if (n2 != 3) {
                if (n2 != 4) {
                    if (n2 != 5) {
                        if (n2 != 6) {
                            return null;
                        }
                        return kid.C(ProtoWithFlags.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new khy<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithFlags();
        }
        return new kjl(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", PayloadProto.class, ProtoEmpty.class});
    }
}
