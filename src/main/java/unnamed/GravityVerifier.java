package unnamed;

final class GravityVerifier implements elv {
    static final elv INSTANCE;

    static {
        INSTANCE = new GravityVerifier();
    }

    private GravityVerifier() {
    }

    @Override
    public final boolean a(final int i) {
        return Priority.forNumber(i) != null;
    }
}
