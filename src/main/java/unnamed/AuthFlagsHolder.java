/*
 * Exposes one AuthFlagsImpl, built while this class initializes INSTANCE, as a Guava Supplier of
 * AuthFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class AuthFlagsHolder implements Supplier<AuthFlags> {
    public static final AuthFlagsHolder INSTANCE = new AuthFlagsHolder();
    private final Supplier delegate;

    public AuthFlagsHolder() {
        AuthFlagsImpl flags = new AuthFlagsImpl();
        this.delegate = new InstanceSupplier(flags);
    }

    @Override // com.google.common.base.Supplier
    public final AuthFlags get() {
        // Reads the wrapped field directly; the cast holds because delegate is final and only ever
        // set to an InstanceSupplier.
        return (AuthFlags) ((InstanceSupplier) this.delegate).instance;
    }
}
