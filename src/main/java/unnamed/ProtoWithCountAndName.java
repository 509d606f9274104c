package unnamed;

public final class ProtoWithCountAndName extends kid implements kjc {
    public static final ProtoWithCountAndName DEFAULT_INSTANCE;
    public int payload;
    public String name;

    static {
        ProtoWithCountAndName protoWithCountAndName = new ProtoWithCountAndName();
        DEFAULT_INSTANCE = protoWithCountAndName;
        kid.G(ProtoWithCountAndName.class, protoWithCountAndName);
    }

    private ProtoWithCountAndName() {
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
                        return kid.C(ProtoWithCountAndName.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new khy<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithCountAndName();
        }
        return new kjl(DEFAULT_INSTANCE, "", new Object[]{"", ""});
    }
}
