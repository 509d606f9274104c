package unnamed;

public final class Timing extends els<Timing, eln> implements emw {
    private static volatile enb<Timing> PARSER;
    public static final Timing DEFAULT_INSTANCE;

    static {
        final Timing defaultInstance = new Timing();
        els.a(Timing.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private int start_;
    private long duration_;
    private int repeat_;
    private int interval_;
    private byte memoizedIsInitialized;

    private Timing() {
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Timing.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Timing.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Timing();
            }
            case 2: {
                return a(Timing.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Timing> parser = Timing.PARSER;
                if (parser == null) {
                    synchronized (Timing.class) {
                        parser = Timing.PARSER;
                        if (parser == null) {
                            parser = (Timing.PARSER = new elo<>(Timing.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
