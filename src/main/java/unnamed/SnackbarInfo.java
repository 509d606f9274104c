package unnamed;

public final class SnackbarInfo extends kid
        implements kjc {
    public static final SnackbarInfo DEFAULT_INSTANCE;

    static {
        SnackbarInfo snackbarInfo;
        DEFAULT_INSTANCE = snackbarInfo = new SnackbarInfo(0);
        kid.G(SnackbarInfo.class, snackbarInfo);
    }

    public int index;

    private SnackbarInfo() {
    }

    public SnackbarInfo(int i) {
    }

    @Override
    protected final
    Object a(int method, Object obj) {
        switch (method - 1) {
            case 2: {
                Object[] objects = new Object[]{""};
                return new kjl(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SnackbarInfo(0);
            }
            case 4: {
                return new khy<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return kid.C(SnackbarInfo.class);
            }
        }
        return null;
    }

}
