package unnamed;

public final class EmptyMessage extends kid implements kjc {
    public static final EmptyMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new EmptyMessage(0);
        kid.G(EmptyMessage.class, DEFAULT_INSTANCE);
    }

    private EmptyMessage() {
    }

    // Dispatches on the requested operation, numbered from one.
    @Override
    protected final Object a(int methodToInvoke, Object arg) {
        switch (methodToInvoke - 1) {
            case 2:
                return new kjl(DEFAULT_INSTANCE, "", null);

            case 3:
                return new EmptyMessage(0);

            case 4:
                return new khy<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return kid.C(EmptyMessage.class);

            default:
                return null;
        }
    }

    public EmptyMessage(int i) {
    }
}
