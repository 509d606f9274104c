package unnamed;

public final class ProtoConfig extends kid implements kjc {
    public static final kij PARSER = new ConverterLambda(14);
    public static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
    public kii unknownFields = kie.a;

    static {
        kid.G(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    private ProtoConfig() {
    }

    // Dispatches the generated-message operations, numbered from one.
    @Override // unnamed.kid
    protected final Object a(int methodToInvoke, Object arg) {
        switch (methodToInvoke - 1) {
            case 2:
                Object[] objects = {"", EnumVerifiers.entryVerifier};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoConfig();
            case 4:
                return new khy<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return kid.C(ProtoConfig.class);
            default:
                return null;
        }
    }
}
