package unnamed;

public final class RegistrationLiteBuilder extends lte {

    public RegistrationLiteBuilder(ldd channel, ldc options, int marker) {
        super(channel, options, 0);
    }

    public RegistrationLiteBuilder(ldd channel, ldc options) {
        super(channel, options);
    }

    @Override
    protected final ltg a(ldd channel, ldc options) {
        return new RegistrationLiteBuilder(channel, options, 0);
    }
}
