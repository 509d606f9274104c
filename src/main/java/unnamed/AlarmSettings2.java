package unnamed;

public final class AlarmSettings2 extends kid
        implements kjc {
    public static final AlarmSettings2 DEFAULT_INSTANCE;

    static {
        AlarmSettings2 alarmSettings2;
        DEFAULT_INSTANCE = alarmSettings2 = new AlarmSettings2(0);
        kid.G(AlarmSettings2.class, alarmSettings2);
    }

    public int durationMillis;
    public int offsetMillis;
    public int repeatCount;

    private AlarmSettings2() {
    }

    public AlarmSettings2(int i) {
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
                return new AlarmSettings2(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(AlarmSettings2.class);
            }
        }
        return null;
    }

}
