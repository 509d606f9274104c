package unnamed;

public final class ReminderEvent extends kid
        implements kjc {
    public static final ReminderEvent DEFAULT_INSTANCE;

    static {
        ReminderEvent reminderEvent;
        DEFAULT_INSTANCE = reminderEvent = new ReminderEvent(0);
        kid.G(ReminderEvent.class, reminderEvent);
    }

    public kho extra_;
    public TimerBounds bounds_;
    public int flags_;
    public BedtimeInfo primaryInfo_;
    public boolean isActive_;
    public int sequence_;
    public boolean isRepeating_;
    public int status_;
    public kmx schedule_;
    public int count_;
    public int interval_;

    private ReminderEvent() {
    }

    public ReminderEvent(int i) {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", ""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ReminderEvent(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(ReminderEvent.class);
            }
        }
        return null;
    }

}
