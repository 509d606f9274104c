package unnamed;

public final class MultiFieldMessage extends kid implements kjc {
    public String name;
    public String url;
    public String token;
    public String locale;
    public String description;

    public boolean enabled;
    public boolean active;

    public int count;
    public int priority;
    public int retryCount;

    public long timestampMillis;

    private MultiFieldMessage() {
        this.name = "";
        this.url = "";
        this.token = "";
        this.locale = "";
        this.description = "";
    }

    // Default instance
    public static final MultiFieldMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MultiFieldMessage();
        kid.G(MultiFieldMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation, numbered from one.
    @Override
    protected final Object a(int op, Object context) {
        switch (op - 1) {
            case 2:
                Object[] schema = new Object[] {
                        "", "", "", "", "", "", "", "", "", "", ""
                };
                return new kjl(
                        DEFAULT_INSTANCE,
                        "",
                        schema);

            case 3:
                return new MultiFieldMessage();

            case 4:
                return new khy<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return kid.C(MultiFieldMessage.class);

            default:
                return null;
        }
    }
}
