package unnamed;

final class ScaleModeVerifier implements elv {
    static final elv INSTANCE;

    static {
        INSTANCE = new ScaleModeVerifier();
    }

    private ScaleModeVerifier() {
    }

    @Override
    public final boolean a(final int i) {
        return AnimationMode.forNumber(i) != null;
    }
}
