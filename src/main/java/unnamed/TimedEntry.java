package unnamed;

public final class TimedEntry extends kid implements kjc {
    public static final TimedEntry instance = new TimedEntry(0);
    public int b;
    public long c;
    public int d;
    public kjx e;
    public kho f;

    static {
        kid.G(TimedEntry.class, instance);
    }

    private TimedEntry() {
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 2:
                return new kjl(instance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new TimedEntry(0);
            case 4:
                return new khy<>(instance);
            case 5:
                return instance;
            case 6:
                return kid.C(TimedEntry.class);
            default:
                return null;
        }
    }

    public TimedEntry(int i) {
    }
}
