package unnamed;

public final class Session extends els<Session, eln> implements emw {
    private static volatile enb<Session> PARSER;
    public static final Session DEFAULT_INSTANCE;

    static {
        final Session defaultInstance = new Session();
        els.a(Session.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public Schedule schedule;
    private Position origin_;
    public String subtitle;
    public Preferences preferences;
    public int count;
    private byte memoizedIsInitialized;
    public Dimensions bounds;
    public int retries;
    public Window window;
    public int state = 1;
    private Viewport viewport_;
    public boolean active;
    public String title;

    private Session() {
        this.memoizedIsInitialized = 2;
        final ene<Object> lef = ene.b;
        this.title = "";
        this.subtitle = "";
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Session.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Session.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Session();
            }
            case 2: {
                return a(Session.DEFAULT_INSTANCE, "", new Object[]{"", "", AnimationMode.getVerifier(), "", "", "", "", "", "", "", "", "", "", Gravity.getVerifier()});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                enb<Session> parser = Session.PARSER;
                if (parser == null) {
                    synchronized (Session.class) {
                        parser = Session.PARSER;
                        if (parser == null) {
                            parser = (Session.PARSER = new elo<>(Session.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
