package unnamed;

public final class AlarmTime extends kid
        implements kjc {
    public static final AlarmTime DEFAULT_INSTANCE;

    static {
        AlarmTime alarmTime;
        DEFAULT_INSTANCE = alarmTime = new AlarmTime(0);
        kid.G(AlarmTime.class, alarmTime);
    }

    public int hour;
    public int minute;
    public int second;

    private AlarmTime() {
    }

    public AlarmTime(int i) {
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
                return new AlarmTime(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(AlarmTime.class);
            }
        }
        return null;
    }

}
