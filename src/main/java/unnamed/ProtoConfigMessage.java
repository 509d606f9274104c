package unnamed;

public final class ProtoConfigMessage extends kid implements kjc {
    public static final kij PARSER = new IndexedConverter(13);
    public static final ProtoConfigMessage DEFAULT_INSTANCE;
    public int bitField0;
    public String name;
    public kii values;
    public long timestamp;

    static {
        ProtoConfigMessage protoConfig = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfig;
        kid.G(ProtoConfigMessage.class, protoConfig);
    }

    private ProtoConfigMessage() {
        name = "";
        values = kie.a;
    }

    // Protobuf-lite dispatch: message info, new instance, builder, default instance, parser.
    @Override
    protected final Object a(int methodToInvoke, Object arg) {
        switch (methodToInvoke - 1) {
            case 2:
                Object[] objects = {"", "", "", ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);

            case 3:
                return new ProtoConfigMessage();

            case 4:
                return new khy<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return kid.C(ProtoConfigMessage.class);

            default:
                return null;
        }
    }
}
