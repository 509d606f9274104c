package unnamed;

public final class ScheduleInfo extends kid
        implements kjc {
    public static final ScheduleInfo DEFAULT_INSTANCE;

    static {
        ScheduleInfo scheduleInfo;
        DEFAULT_INSTANCE = scheduleInfo = new ScheduleInfo(0);
        kid.G(ScheduleInfo.class, scheduleInfo);
    }

    public int type;
    public kho payload;

    private ScheduleInfo() {
    }

    public ScheduleInfo(int i) {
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
                return new ScheduleInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(ScheduleInfo.class);
            }
        }
        return null;
    }

}
