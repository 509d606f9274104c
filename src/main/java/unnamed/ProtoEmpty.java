package unnamed;

public final class ProtoEmpty extends kid implements kjc {
    public static final ProtoEmpty DEFAULT_INSTANCE;

    static {
        ProtoEmpty protoEmpty = new ProtoEmpty(0);
        DEFAULT_INSTANCE = protoEmpty;
        kid.G(ProtoEmpty.class, protoEmpty);
    }

    private ProtoEmpty() {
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
                        return kid.C(ProtoEmpty.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new khy<>(DEFAULT_INSTANCE);
            }
            return new ProtoEmpty(0);
        }
        return new kjl(DEFAULT_INSTANCE, "", null);
    }

    public ProtoEmpty(int marker) {
    }
}
