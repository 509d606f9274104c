package unnamed;

public final class WearableInfo extends kid
        implements kjc {
    public static final WearableInfo DEFAULT_INSTANCE;

    static {
        WearableInfo wearableInfo;
        DEFAULT_INSTANCE = wearableInfo = new WearableInfo(0);
        kid.G(WearableInfo.class, wearableInfo);
    }

    public int index;

    private WearableInfo() {
    }

    public WearableInfo(int i) {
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
                return new WearableInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(WearableInfo.class);
            }
        }
        return null;
    }

}
