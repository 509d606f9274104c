package unnamed;

import com.google.common.base.Supplier;

/** A supplier that always returns the one instance it was made with. */
public final class ish implements Supplier {
    public final Object a;

    public ish(Object instance) {
        this.a = instance;
    }

    @Override
    public final Object get() {
        return this.a;
    }
}
