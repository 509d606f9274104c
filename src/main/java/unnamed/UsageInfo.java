package unnamed;

public final class UsageInfo extends kid
        implements kjc {
    public static final UsageInfo DEFAULT_INSTANCE;

    static {
        UsageInfo usageInfo;
        DEFAULT_INSTANCE = usageInfo = new UsageInfo(0);
        kid.G(UsageInfo.class, usageInfo);
    }

    public int index;

    private UsageInfo() {
    }

    public UsageInfo(int i) {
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
                return new UsageInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(UsageInfo.class);
            }
        }
        return null;
    }

}
