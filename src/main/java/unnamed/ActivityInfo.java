package unnamed;

public final class ActivityInfo extends kid
        implements kjc {
    public static final ActivityInfo DEFAULT_INSTANCE;

    static {
        ActivityInfo activityInfo;
        DEFAULT_INSTANCE = activityInfo = new ActivityInfo(0);
        kid.G(ActivityInfo.class, activityInfo);
    }

    public int type;
    public kho payload;

    private ActivityInfo() {
    }

    public ActivityInfo(int i) {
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
                return new ActivityInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(ActivityInfo.class);
            }
        }
        return null;
    }

}
