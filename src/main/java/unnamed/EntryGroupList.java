package unnamed;

public final class EntryGroupList extends kid implements kjc {
    public static final EntryGroupList instance = new EntryGroupList();
    public kim b = kjk.a;

    static {
        kid.G(EntryGroupList.class, instance);
    }

    private EntryGroupList() {
    }

    @Override
    protected final Object a(int i, Object obj) {
        switch (i - 1) {
            case 2:
                return new kjl(instance, "", new Object[]{"", EntryGroup.class});
            case 3:
                return new EntryGroupList();
            case 4:
                return new khy<>(instance);
            case 5:
                return instance;
            case 6:
                return kid.C(EntryGroupList.class);
            default:
                return null;
        }
    }
}
