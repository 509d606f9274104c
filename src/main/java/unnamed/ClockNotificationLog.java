package unnamed;

public final class ClockNotificationLog extends kid
        implements kjc {
    public static final ClockNotificationLog DEFAULT_INSTANCE;

    static {
        ClockNotificationLog clockNotificationLog;
        DEFAULT_INSTANCE = clockNotificationLog = new ClockNotificationLog();
        kid.G(ClockNotificationLog.class, clockNotificationLog);
    }

    public int flags;
    public int payloadCase_ = 0;
    public Object payload;
    public int sourceType;
    public boolean isEnabled;
    public boolean isDismissed;
    public AlarmTime alarmTime;
    public int priority;

    private ClockNotificationLog() {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", "", "", AlarmSettings2.class, "", ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ClockNotificationLog();
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(ClockNotificationLog.class);
            }
        }
        return null;
    }

}
