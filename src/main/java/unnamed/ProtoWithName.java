package unnamed;

public final class ProtoWithName extends kid implements kjc {
    public static final ProtoWithName DEFAULT_INSTANCE;
    public String name;

    static {
        ProtoWithName protoWithName = new ProtoWithName();
        DEFAULT_INSTANCE = protoWithName;
        kid.G(ProtoWithName.class, protoWithName);
    }

    private ProtoWithName() {
        this.name = "";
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
                        return kid.C(ProtoWithName.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new khy<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithName();
        }
        return new kjl(DEFAULT_INSTANCE, "", new Object[]{""});
    }
}
