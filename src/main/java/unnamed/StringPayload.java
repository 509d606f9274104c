package unnamed;

public final class StringPayload extends kid implements kjc {
    public String value;

    private StringPayload() {
        value = "";
    }

    public static final StringPayload DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StringPayload();
        kid.G(StringPayload.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation, numbered from one.
    @Override
    protected final Object a(int method, Object args) {
        switch (method - 1) {
            case 2:
                return new kjl(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] { "" });

            case 3:
                return new StringPayload();

            case 4:
                return new khy<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return kid.C(StringPayload.class);

            default:
                return null;
        }
    }
}
