package unnamed;

public final class BedtimeInfo extends kid
        implements kjc {
    public static final BedtimeInfo DEFAULT_INSTANCE;

    static {
        BedtimeInfo bedtimeInfo;
        DEFAULT_INSTANCE = bedtimeInfo = new BedtimeInfo(0);
        kid.G(BedtimeInfo.class, bedtimeInfo);
    }

    public kho trigger_;
    public int kind_;
    public int priority_;

    private BedtimeInfo() {
    }

    public BedtimeInfo(int i) {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new BedtimeInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(BedtimeInfo.class);
            }
        }
        return null;
    }

}
