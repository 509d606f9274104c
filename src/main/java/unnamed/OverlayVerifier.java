package unnamed;

final class OverlayVerifier implements elv {
    static final elv INSTANCE;

    static {
        INSTANCE = new OverlayVerifier();
    }

    private OverlayVerifier() {
    }

    @Override
    public final boolean a(final int i) {
        return DisplayMode.forNumber(i) != null;
    }
}
