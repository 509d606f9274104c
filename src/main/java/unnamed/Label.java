package unnamed;

public final class Label extends els<Label, eln> implements emw {
    private static volatile enb<Label> PARSER;
    public static final Label DEFAULT_INSTANCE;

    static {
        final Label defaultInstance = new Label();
        els.a(Label.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private String text_;
    private byte memoizedIsInitialized;
    private int color_;

    private Label() {
        this.memoizedIsInitialized = 2;
        final ene<Object> lef = ene.b;
        this.text_ = "";
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Label.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Label.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Label();
            }
            case 2: {
                return a(Label.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Label> parser = Label.PARSER;
                if (parser == null) {
                    synchronized (Label.class) {
                        parser = Label.PARSER;
                        if (parser == null) {
                            parser = (Label.PARSER = new elo<>(Label.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
