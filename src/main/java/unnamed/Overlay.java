package unnamed;

public final class Overlay extends els<Overlay, eln> implements emw {
    private static volatile enb<Overlay> PARSER;
    public static final Overlay DEFAULT_INSTANCE;

    static {
        final Overlay defaultInstance = new Overlay();
        els.a(Overlay.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private int level_;
    private Label label;
    private byte memoizedIsInitialized;

    private Overlay() {
        this.memoizedIsInitialized = 2;
        final ene<Object> lef = ene.b;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Overlay.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Overlay.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Overlay();
            }
            case 2: {
                return a(Overlay.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Overlay> parser = Overlay.PARSER;
                if (parser == null) {
                    synchronized (Overlay.class) {
                        parser = Overlay.PARSER;
                        if (parser == null) {
                            parser = (Overlay.PARSER = new elo<>(Overlay.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
