package unnamed;

public final class LayoutInfo extends kid
        implements kjc {
    public static final LayoutInfo DEFAULT_INSTANCE;

    static {
        LayoutInfo layoutInfo;
        DEFAULT_INSTANCE = layoutInfo = new LayoutInfo(0);
        kid.G(LayoutInfo.class, layoutInfo);
    }

    public int flags_;
    public int id_;
    public int kind_;
    public ContentInfo content_;
    public ListInfo list_;

    private LayoutInfo() {
    }

    public LayoutInfo(int i) {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new LayoutInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(LayoutInfo.class);
            }
        }
        return null;
    }

}
