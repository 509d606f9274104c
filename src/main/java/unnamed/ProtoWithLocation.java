package unnamed;

public final class ProtoWithLocation extends kid implements kjc {
    public static final ProtoWithLocation DEFAULT_INSTANCE;
    public int count;
    public Location location;
    public String name;

    static {
        ProtoWithLocation protoWithLocation = new ProtoWithLocation();
        DEFAULT_INSTANCE = protoWithLocation;
        kid.G(ProtoWithLocation.class, protoWithLocation);
    }

    private ProtoWithLocation() {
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
                        return kid.C(ProtoWithLocation.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new khy<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithLocation();
        }
        return new kjl(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
