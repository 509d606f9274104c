package unnamed;

public final class ListInfo extends kid
        implements kjc {
    public static final ListInfo DEFAULT_INSTANCE;

    static {
        ListInfo listInfo;
        DEFAULT_INSTANCE = listInfo = new ListInfo(0);
        kid.G(ListInfo.class, listInfo);
    }

    public int x;
    public int y;
    public int z;

    private ListInfo() {
    }

    public ListInfo(int i) {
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
                return new ListInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(ListInfo.class);
            }
        }
        return null;
    }

}
