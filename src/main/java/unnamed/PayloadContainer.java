package unnamed;

public final class PayloadContainer extends kid implements kjc {
    public int payloadCase;
    public Object payload;

    private PayloadContainer() {
        this.payloadCase = 0;
    }

    // Default instance
    public static final PayloadContainer DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new PayloadContainer();
        kid.G(PayloadContainer.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation, numbered from one.
    @Override
    protected final Object a(int methodToInvoke, Object arg) {
        switch (methodToInvoke - 1) {
            case 2:
                Object[] fields = new Object[] {
                        "", "",
                        StringMessage.class,
                        EmptyMessageB.class,
                        EmptyMessage.class,
                        StringPayload.class,
                        LongStringPayload.class
                };
                return new kjl(
                        DEFAULT_INSTANCE,
                        "",
                        fields);

            case 3:
                return new PayloadContainer();

            case 4:
                return new khy<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return kid.C(PayloadContainer.class);

            default:
                return null;
        }
    }
}
