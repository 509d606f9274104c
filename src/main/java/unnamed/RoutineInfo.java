package unnamed;

public final class RoutineInfo extends kid
        implements kjc {
    public static final RoutineInfo DEFAULT_INSTANCE;

    static {
        RoutineInfo routineInfo;
        DEFAULT_INSTANCE = routineInfo = new RoutineInfo();
        kid.G(RoutineInfo.class, routineInfo);
    }

    public String label_ = "";
    public int level_;
    public int score_;

    private RoutineInfo() {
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
                return new RoutineInfo();
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(RoutineInfo.class);
            }
        }
        return null;
    }

}
