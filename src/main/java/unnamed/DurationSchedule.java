package unnamed;

public final class DurationSchedule extends kid implements kjc {
    public static final DurationSchedule instance = new DurationSchedule();
    public int b;
    public int c;
    public kim f;
    public kho d;
    public kjx e;
    public boolean g;

    static {
        kid.G(DurationSchedule.class, instance);
    }

    private DurationSchedule() {
        this.f = kjk.a;
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 2:
                return new kjl(instance, "", new Object[]{"", "", "", "", "", DurationPair.class, ""});
            case 3:
                return new DurationSchedule();
            case 4:
                return new khy<>(instance);
            case 5:
                return instance;
            case 6:
                return kid.C(DurationSchedule.class);
            default:
                return null;
        }
    }
}
