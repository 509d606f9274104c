package unnamed;

public final class LongStringPayload extends kid implements kjc {
    public String label;
    public long timestampMillis;

    private LongStringPayload() {
        label = "";
    }

    public static final LongStringPayload DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new LongStringPayload();
        kid.G(LongStringPayload.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation, numbered from one.
    @Override
    protected final Object a(int method, Object args) {
        switch (method - 1) {
            case 2:
                return new kjl(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] { "", "" });

            case 3:
                return new LongStringPayload();

            case 4:
                return new khy<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return kid.C(LongStringPayload.class);

            default:
                return null;
        }
    }
}
