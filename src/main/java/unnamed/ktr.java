package unnamed;

/**
 * A binding to one object that already exists (an instance factory): b() always answers that object.
 */
public final class ktr implements ktq, krl {
    public final Object a_2;

    public ktr(Object instance) {
        this.a_2 = instance;
    }

    @Override
    public Object b() {
        return this.a_2;
    }
}
