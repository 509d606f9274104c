package unnamed;

public final class NameList extends els<NameList, eln> implements emw {
    private static volatile enb<NameList> PARSER;
    public static final NameList DEFAULT_INSTANCE;

    static {
        final NameList defaultInstance = new NameList();
        els.a(NameList.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public ely<String> names = (ely<String>) (ely) ene.b;

    private NameList() {
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object a(final int methodToInvoke, final Object arg) {
        switch (methodToInvoke - 1) {
            case 5: {
                return NameList.DEFAULT_INSTANCE;
            }
            case 4: {
                return new eln<>(NameList.DEFAULT_INSTANCE);
            }
            case 3: {
                return new NameList();
            }
            case 2: {
                return a(NameList.DEFAULT_INSTANCE, "", new Object[]{""});
            }
            case 1: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                enb<NameList> parser = NameList.PARSER;
                if (parser == null) {
                    synchronized (NameList.class) {
                        parser = NameList.PARSER;
                        if (parser == null) {
                            parser = (NameList.PARSER = new elo<>(NameList.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
