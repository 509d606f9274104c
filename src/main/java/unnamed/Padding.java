package unnamed;

public final class Padding extends els<Padding, eln> implements emw {
    private static volatile enb<Padding> PARSER;
    public static final Padding DEFAULT_INSTANCE;

    static {
        final Padding defaultInstance = new Padding();
        els.a(Padding.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private int top_;
    private Position insets;
    private byte memoizedIsInitialized;

    private Padding() {
        this.memoizedIsInitialized = 2;
        final ene<Object> lef = ene.b;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Padding.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Padding.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Padding();
            }
            case 2: {
                return a(Padding.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Padding> parser = Padding.PARSER;
                if (parser == null) {
                    synchronized (Padding.class) {
                        parser = Padding.PARSER;
                        if (parser == null) {
                            parser = (Padding.PARSER = new elo<>(Padding.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
