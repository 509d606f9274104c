package unnamed;

public final class ProtoWithCount extends kid implements kjc {
    public static final ProtoWithCount DEFAULT_INSTANCE;
    public int payload;

    static {
        ProtoWithCount protoWithCount = new ProtoWithCount(0);
        DEFAULT_INSTANCE = protoWithCount;
        kid.G(ProtoWithCount.class, protoWithCount);
    }

    private ProtoWithCount() {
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
                        return kid.C(ProtoWithCount.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new khy<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithCount(0);
        }
        return new kjl(DEFAULT_INSTANCE, "", new Object[]{""});
    }

    public ProtoWithCount(int marker) {
    }
}
