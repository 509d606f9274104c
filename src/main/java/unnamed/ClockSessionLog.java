package unnamed;

public final class ClockSessionLog extends kid implements kjc {
    private ClockSessionLog() {}

    public int sessionCount;

    public int startTimeMillis;
    public int endTimeMillis;
    public int durationMillis;
    public int triggerSource;
    public int flags;
    public int bitFlags = 0;

    public Object payload;

    @Override
    protected final Object a(int methodToInvoke, Object arg) {
        int index = methodToInvoke - 1;
        switch (index) {
            case 2:
                Object[] objects = new Object[] {"", "", "", "", "", "", "", "", SessionEvent.class};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ClockSessionLog();
            case 4:
                return new khy<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return C(ClockSessionLog.class);
            default:
                return null;
        }
    }

    public static final ClockSessionLog DEFAULT_INSTANCE = new ClockSessionLog();

    static {
        G(ClockSessionLog.class, DEFAULT_INSTANCE);
    }
}
