package unnamed;

/** A supplier that always returns the one instance it was made with. */
public final class ish implements ise {
    public final Object a;

    public ish(Object instance) {
        this.a = instance;
    }

    @Override
    public final Object cB() {
        return this.a;
    }
}
