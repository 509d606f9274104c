package unnamed;

public final class TimerEvent extends kid implements kjc {
    private TimerEvent() {}

    public TimerEvent(int unused) {}

    public int timerId;
    public int durationSeconds;
    public int remainingSeconds;
    public int startedAt;
    public int pausedAt;
    public int state;

    @Override
    protected final Object a(int methodToInvoke, Object arg) {
        int index = methodToInvoke - 1;
        switch (index) {
            case 2:
                Object[] objects = new Object[] {"", "", "", "", "", ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TimerEvent();
            case 4:
                return new khy<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return C(TimerEvent.class);
            default:
                return null;
        }
    }

    public static final TimerEvent DEFAULT_INSTANCE = new TimerEvent();

    static {
        TimerEvent.G(TimerEvent.class, DEFAULT_INSTANCE);
    }
}
