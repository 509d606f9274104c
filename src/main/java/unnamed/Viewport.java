package unnamed;

public final class Viewport extends els<Viewport, eln> implements emw {
    private static volatile enb<Viewport> PARSER;
    public static final Viewport DEFAULT_INSTANCE;

    static {
        final Viewport defaultInstance = new Viewport();
        els.a(Viewport.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private Size size_;
    private byte memoizedIsInitialized;
    private int width_;

    private Viewport() {
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Viewport.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Viewport.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Viewport();
            }
            case 2: {
                return a(Viewport.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Viewport> parser = Viewport.PARSER;
                if (parser == null) {
                    synchronized (Viewport.class) {
                        parser = Viewport.PARSER;
                        if (parser == null) {
                            parser = (Viewport.PARSER = new elo<>(Viewport.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
