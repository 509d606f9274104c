package unnamed;

public final class TimedRecordList extends kid implements kjc {
    public static final TimedRecordList instance = new TimedRecordList();
    public kim b = kjk.a;
    public boolean c;

    static {
        kid.G(TimedRecordList.class, instance);
    }

    private TimedRecordList() {
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 2:
                return new kjl(instance, "", new Object[]{"", TimedRecord.class, ""});
            case 3:
                return new TimedRecordList();
            case 4:
                return new khy<>(instance);
            case 5:
                return instance;
            case 6:
                return kid.C(TimedRecordList.class);
            default:
                return null;
        }
    }
}
