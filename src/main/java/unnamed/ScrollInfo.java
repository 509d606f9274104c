package unnamed;

public final class ScrollInfo extends kid
        implements kjc {
    public static final ScrollInfo DEFAULT_INSTANCE;

    static {
        ScrollInfo scrollInfo;
        DEFAULT_INSTANCE = scrollInfo = new ScrollInfo(0);
        kid.G(ScrollInfo.class, scrollInfo);
    }

    public int x;
    public int y;

    private ScrollInfo() {
    }

    public ScrollInfo(int i) {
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
                return new ScrollInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(ScrollInfo.class);
            }
        }
        return null;
    }

}
