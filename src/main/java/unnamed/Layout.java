package unnamed;

public final class Layout extends els<Layout, eln> implements emw {
    private static volatile enb<Layout> PARSER;
    public static final Layout DEFAULT_INSTANCE;

    static {
        final Layout defaultInstance = new Layout();
        els.a(Layout.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public int columns;
    private Size size_;
    public StringList labels;
    private byte memoizedIsInitialized;

    private Layout() {
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Layout.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Layout.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Layout();
            }
            case 2: {
                return a(Layout.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Layout> parser = Layout.PARSER;
                if (parser == null) {
                    synchronized (Layout.class) {
                        parser = Layout.PARSER;
                        if (parser == null) {
                            parser = (Layout.PARSER = new elo<>(Layout.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
