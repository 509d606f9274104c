package unnamed;

final class AnimationModeVerifier implements elv {
    static final elv INSTANCE;

    static {
        INSTANCE = new AnimationModeVerifier();
    }

    private AnimationModeVerifier() {
    }

    @Override
    public final boolean a(final int i) {
        return Gravity.forNumber(i) != null;
    }
}
