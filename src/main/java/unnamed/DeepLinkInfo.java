package unnamed;

public final class DeepLinkInfo extends kid
        implements kjc {
    public static final DeepLinkInfo DEFAULT_INSTANCE;

    static {
        DeepLinkInfo deepLinkInfo;
        DEFAULT_INSTANCE = deepLinkInfo = new DeepLinkInfo(0);
        kid.G(DeepLinkInfo.class, deepLinkInfo);
    }

    public int index;

    private DeepLinkInfo() {
    }

    public DeepLinkInfo(int i) {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new DeepLinkInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(DeepLinkInfo.class);
            }
        }
        return null;
    }

}
