package unnamed;

import com.google.common.base.Supplier;

public final class AuthFlagsHolder implements Supplier<AuthFlags> {
    public static final AuthFlagsHolder INSTANCE = new AuthFlagsHolder();
    private final Supplier delegate;

    public AuthFlagsHolder() {
        AuthFlagsImpl flags = new AuthFlagsImpl();
        this.delegate = new ish(flags);
    }

    @Override // com.google.common.base.Supplier
    public final AuthFlags get() {
        return (AuthFlags) ((ish) this.delegate).a;
    }
}
