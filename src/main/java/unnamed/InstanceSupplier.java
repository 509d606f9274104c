package unnamed;

import com.google.common.base.Supplier;

/**
 * A supplier that always returns the one instance it was made with, as Guava's
 * Suppliers.ofInstance does; the flag holders read its instance field, which Guava's own class
 * keeps private.
 */
public final class InstanceSupplier implements Supplier {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return this.instance;
    }
}
