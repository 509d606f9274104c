package unnamed;

public final class EmptyMessageB extends kid implements kjc {
    public static final EmptyMessageB DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new EmptyMessageB(0);
        kid.G(EmptyMessageB.class, DEFAULT_INSTANCE);
    }

    private EmptyMessageB() {
    }

    // Dispatches on the requested operation, numbered from one.
    @Override
    protected final Object a(int methodToInvoke, Object arg) {
        switch (methodToInvoke - 1) {
            case 2:
                return new kjl(DEFAULT_INSTANCE, "", null);

            case 3:
                return new EmptyMessageB(0);

            case 4:
                return new khy<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return kid.C(EmptyMessageB.class);

            default:
                return null;
        }
    }

    public EmptyMessageB(int i) {
    }
}
