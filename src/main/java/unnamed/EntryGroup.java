package unnamed;

public final class EntryGroup extends kid implements kjc {
    public static final EntryGroup instance = new EntryGroup();
    public long b;
    public boolean c;
    public kim d;
    public boolean f;
    public kii e;
    public String g;
    public String h;
    public boolean i;
    public boolean j;

    static {
        kid.G(EntryGroup.class, instance);
    }

    private EntryGroup() {
        this.d = kjk.a;
        this.e = kie.a;
        this.g = "";
        this.h = "";
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 2:
                return new kjl(instance, "", new Object[]{"", "", "", TimedEntry.class, "", "", "", "", "", ""});
            case 3:
                return new EntryGroup();
            case 4:
                return new khy<>(instance);
            case 5:
                return instance;
            case 6:
                return kid.C(EntryGroup.class);
            default:
                return null;
        }
    }
}
