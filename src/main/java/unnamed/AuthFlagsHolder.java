package unnamed;

public final class AuthFlagsHolder implements ise {
    public static final AuthFlagsHolder INSTANCE = new AuthFlagsHolder();
    private final ise delegate;

    public AuthFlagsHolder() {
        AuthFlagsImpl flags = new AuthFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // unnamed.ise
    public final AuthFlags cB() {
        return (AuthFlags) ((ish) this.delegate).a;
    }
}
