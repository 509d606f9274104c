package unnamed;

public final class Preferences extends els<Preferences, eln> implements emw {
    private static volatile enb<Preferences> PARSER;
    public static final Preferences DEFAULT_INSTANCE;

    static {
        final Preferences defaultInstance = new Preferences();
        els.a(Preferences.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public boolean autoHide;
    public int marginBottom;
    public int density = 1;
    public int timeout_ms;
    public int minimum_items;
    public int marginTop;
    public int max_items;
    public boolean animated;
    public int opacity;
    public int priority;
    public int marginLeft;
    public int marginRight;
    public boolean pinned;
    public int z_order;
    public boolean interactive;

    private Preferences() {
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Preferences.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Preferences.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Preferences();
            }
            case 2: {
                return a(Preferences.DEFAULT_INSTANCE, "", new Object[]{"", "", ScaleMode.getVerifier(), "", DisplayMode.getVerifier(), "", "", "", "", "", "", "", "", "", "", "", ""});
            }
            case 1: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                enb<Preferences> parser = Preferences.PARSER;
                if (parser == null) {
                    synchronized (Preferences.class) {
                        parser = Preferences.PARSER;
                        if (parser == null) {
                            parser = (Preferences.PARSER = new elo<>(Preferences.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
