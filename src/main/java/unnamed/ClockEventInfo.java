package unnamed;

public final class ClockEventInfo extends kid
        implements kjc {
    public static final ClockEventInfo DEFAULT_INSTANCE;

    static {
        ClockEventInfo clockEventInfo;
        DEFAULT_INSTANCE = clockEventInfo = new ClockEventInfo(0);
        kid.G(ClockEventInfo.class, clockEventInfo);
    }

    public int startTime;
    public int endTime;

    private ClockEventInfo() {
    }

    public ClockEventInfo(int i) {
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
                return new ClockEventInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(ClockEventInfo.class);
            }
        }
        return null;
    }

}
