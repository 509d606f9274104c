package unnamed;

public final class Bounds extends els<Bounds, eln> implements emw {
    private static volatile enb<Bounds> PARSER;
    public static final Bounds DEFAULT_INSTANCE;

    static {
        final Bounds defaultInstance = new Bounds();
        els.a(Bounds.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public NameList name;
    public int left;
    public int top;

    private Bounds() {
        final ene<Object> lef = ene.b;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return Bounds.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(Bounds.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Bounds();
            }
            case 2: {
                return a(Bounds.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 1: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                enb<Bounds> parser = Bounds.PARSER;
                if (parser == null) {
                    synchronized (Bounds.class) {
                        parser = Bounds.PARSER;
                        if (parser == null) {
                            parser = (Bounds.PARSER = new elo<>(Bounds.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
