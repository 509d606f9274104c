package unnamed;

public final class StringMessage extends kid implements kjc {
    public String text;

    private StringMessage() {
        this.text = "";
    }

    // Default instance
    public static final StringMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StringMessage();
        kid.G(StringMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation, numbered from one.
    @Override
    protected final Object a(int methodToInvoke, Object arg) {
        switch (methodToInvoke - 1) {
            case 2:
                return new kjl(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] { "" });

            case 3:
                return new StringMessage();

            case 4:
                return new khy<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return kid.C(StringMessage.class);

            default:
                return null;
        }
    }
}
