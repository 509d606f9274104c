package unnamed;

public final class StringList extends els<StringList, eln> implements emw {
    private static volatile enb<StringList> PARSER;
    public static final StringList DEFAULT_INSTANCE;

    static {
        final StringList defaultInstance = new StringList();
        els.a(StringList.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public ely<String> names = (ely<String>) (ely) ene.b;

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return StringList.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(StringList.DEFAULT_INSTANCE);
            }
            case 3: {
                return new StringList();
            }
            case 2: {
                return a(StringList.DEFAULT_INSTANCE, "", new Object[]{""});
            }
            case 1: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                enb<StringList> parser = StringList.PARSER;
                if (parser == null) {
                    synchronized (StringList.class) {
                        parser = StringList.PARSER;
                        if (parser == null) {
                            parser = (StringList.PARSER = new elo<>(StringList.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }

    private StringList() {
    }
}
