package unnamed;

public final class SeriesData extends kid implements kjc {
    public static final SeriesData instance = new SeriesData();
    public int b;
    public int c;
    public kii e;
    public kmx d;
    public kii g;
    public kmx f;
    public kho h;

    static {
        kid.G(SeriesData.class, instance);
    }

    private SeriesData() {
        this.e = kie.a;
        this.g = kie.a;
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 2:
                return new kjl(instance, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new SeriesData();
            case 4:
                return new khy<>(instance);
            case 5:
                return instance;
            case 6:
                return kid.C(SeriesData.class);
            default:
                return null;
        }
    }
}
