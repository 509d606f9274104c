package unnamed;

public final class DurationPair extends kid implements kjc {
    public static final DurationPair instance = new DurationPair(0);
    public int b;
    public kho c;
    public kho d;

    static {
        kid.G(DurationPair.class, instance);
    }

    private DurationPair() {
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 2:
                return new kjl(instance, "", new Object[]{"", "", ""});
            case 3:
                return new DurationPair(0);
            case 4:
                return new khy<>(instance);
            case 5:
                return instance;
            case 6:
                return kid.C(DurationPair.class);
            default:
                return null;
        }
    }

    public DurationPair(int i) {
    }
}
