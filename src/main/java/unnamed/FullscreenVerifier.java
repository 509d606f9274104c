package unnamed;

final class FullscreenVerifier implements elv {
    static final elv INSTANCE;

    static {
        INSTANCE = new FullscreenVerifier();
    }

    private FullscreenVerifier() {
    }

    @Override
    public final boolean a(final int i) {
        return ScaleMode.forNumber(i) != null;
    }
}
