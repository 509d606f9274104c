package unnamed;

public final class ProtoWithPayloads extends kid implements kjc {
    public static final ProtoWithPayloads DEFAULT_INSTANCE;
    public Object payload;
    public int payloadCase;

    static {
        ProtoWithPayloads protoWithPayloads = new ProtoWithPayloads();
        DEFAULT_INSTANCE = protoWithPayloads;
        kid.G(ProtoWithPayloads.class, protoWithPayloads);
    }

    private ProtoWithPayloads() {
        this.payloadCase = 0;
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
                        return kid.C(ProtoWithPayloads.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new khy<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithPayloads();
        }
        return new kjl(DEFAULT_INSTANCE, "", new Object[]{"", "", PayloadProto.class, ProtoEmpty.class});
    }
}
