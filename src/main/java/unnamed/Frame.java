package unnamed;

public final class Frame extends els<Frame, eln> implements emw {
    private static volatile enb<Frame> PARSER;
    public static final Frame DEFAULT_INSTANCE;

    static {
        final Frame defaultInstance = new Frame();
        els.a(Frame.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private String name_;
    private int index_;
    private Timing timing;
    private int count_;
    private Overlay overlay_;
    private byte memoizedIsInitialized;

    private Frame() {
        this.memoizedIsInitialized = 2;
        final ene<Object> lef = ene.b;
        this.name_ = "";
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Frame.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Frame.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Frame();
            }
            case 2: {
                return a(Frame.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Frame> parser = Frame.PARSER;
                if (parser == null) {
                    synchronized (Frame.class) {
                        parser = Frame.PARSER;
                        if (parser == null) {
                            parser = (Frame.PARSER = new elo<>(Frame.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
