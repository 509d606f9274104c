package unnamed;

public final class SuggestionInfo extends kid
        implements kjc {
    public static final SuggestionInfo DEFAULT_INSTANCE;

    static {
        SuggestionInfo suggestionInfo;
        DEFAULT_INSTANCE = suggestionInfo = new SuggestionInfo(0);
        kid.G(SuggestionInfo.class, suggestionInfo);
    }

    public int type;
    public kho payload;

    private SuggestionInfo() {
    }

    public SuggestionInfo(int i) {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{"", ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SuggestionInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(SuggestionInfo.class);
            }
        }
        return null;
    }

}
