package unnamed;

public final class Anchor extends els<Anchor, eln> implements emw {
    private static volatile enb<Anchor> PARSER;
    public static final Anchor DEFAULT_INSTANCE;

    static {
        final Anchor defaultInstance = new Anchor();
        els.a(Anchor.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private int edge_;
    private Size size_;
    private byte memoizedIsInitialized;

    private Anchor() {
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Anchor.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Anchor.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Anchor();
            }
            case 2: {
                return a(Anchor.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Anchor> parser = Anchor.PARSER;
                if (parser == null) {
                    synchronized (Anchor.class) {
                        parser = Anchor.PARSER;
                        if (parser == null) {
                            parser = (Anchor.PARSER = new elo<>(Anchor.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
