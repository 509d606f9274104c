package unnamed;

public final class EventLog extends kid
        implements kjc {
    public static final EventLog DEFAULT_INSTANCE;

    static {
        EventLog eventLog;
        DEFAULT_INSTANCE = eventLog = new EventLog();
        kid.G(EventLog.class, eventLog);
    }

    public int payloadCase_ = 0;
    public Object payload;

    private EventLog() {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{"", "", SuggestionInfo.class, ScheduleInfo.class, ActivityInfo.class, WearableInfo.class, PromoInfo.class, UsageInfo.class, SnackbarInfo.class};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new EventLog();
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(EventLog.class);
            }
        }
        return null;
    }

}
