package unnamed;

public final class ProtoConfigHolder extends kid implements kjc {
    public static final ProtoConfigHolder DEFAULT_INSTANCE;
    public kim entries;

    static {
        ProtoConfigHolder defaultConfig = new ProtoConfigHolder();
        DEFAULT_INSTANCE = defaultConfig;
        kid.G(ProtoConfigHolder.class, defaultConfig);
    }

    private ProtoConfigHolder() {
        entries = kjk.a;
    }

    // Protobuf-lite dispatch: message info, new instance, builder, default instance, parser.
    @Override
    protected final Object a(int methodToInvoke, Object arg) {
        switch (methodToInvoke - 1) {
            case 2:
                Object[] objects = {
                        "",
                        ProtoConfigMessage.class
                };
                return new kjl(DEFAULT_INSTANCE, "", objects);

            case 3:
                return new ProtoConfigHolder();

            case 4:
                return new khy<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return kid.C(ProtoConfigHolder.class);

            default:
                return null;
        }
    }
}
