package unnamed;

public final class TimedRecord extends kid implements kjc {
    public static final TimedRecord instance = new TimedRecord();
    public int b;
    public long c;
    public int d;
    public kjx e;
    public kho f;
    public String g;
    public kho h;
    public String i;
    public boolean j;
    public boolean k;

    static {
        kid.G(TimedRecord.class, instance);
    }

    private TimedRecord() {
        this.g = "";
        this.i = "";
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 2:
                return new kjl(instance, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new TimedRecord();
            case 4:
                return new khy<>(instance);
            case 5:
                return instance;
            case 6:
                return kid.C(TimedRecord.class);
            default:
                return null;
        }
    }
}
