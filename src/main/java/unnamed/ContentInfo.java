package unnamed;

public final class ContentInfo extends kid
        implements kjc {
    public static final ContentInfo DEFAULT_INSTANCE;

    static {
        ContentInfo contentInfo;
        DEFAULT_INSTANCE = contentInfo = new ContentInfo();
        kid.G(ContentInfo.class, contentInfo);
    }

    public int payloadCase_ = 0;
    public Object payload;
    public int x;
    public int y;

    private ContentInfo() {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{"", "", "", ScrollInfo.class, ListInfo.class, ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ContentInfo();
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(ContentInfo.class);
            }
        }
        return null;
    }

}
