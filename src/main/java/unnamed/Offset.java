package unnamed;

public final class Offset extends els<Offset, eln> implements emw {
    private static volatile enb<Offset> PARSER;
    public static final Offset DEFAULT_INSTANCE;

    static {
        final Offset defaultInstance = new Offset();
        els.a(Offset.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private Position origin_;
    private byte memoizedIsInitialized;
    private int dx_;

    private Offset() {
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Offset.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Offset.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Offset();
            }
            case 2: {
                return a(Offset.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Offset> parser = Offset.PARSER;
                if (parser == null) {
                    synchronized (Offset.class) {
                        parser = Offset.PARSER;
                        if (parser == null) {
                            parser = (Offset.PARSER = new elo<>(Offset.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
