package unnamed;

public final class TimerBounds extends kid
        implements kjc {
    public static final TimerBounds DEFAULT_INSTANCE;

    static {
        TimerBounds timerBounds;
        DEFAULT_INSTANCE = timerBounds = new TimerBounds(0);
        kid.G(TimerBounds.class, timerBounds);
    }

    public int bottom;
    public int left;
    public int right;
    public int top;

    private TimerBounds() {
    }

    public TimerBounds(int i) {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{"", "", "", ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new TimerBounds(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(TimerBounds.class);
            }
        }
        return null;
    }

}
