/*
 * Creates an ehm around a new aio of the given size and the supplier, with a releaser that does
 * nothing.
 */
package unnamed;

public final class BoundedPoolFactory {
    private static final Consumer2 NO_OP_RELEASER = new NoOpConsumer();

    public static aim create(int i, Supplier2 supplier2) {
        return new ehm(new aio(i), supplier2, NO_OP_RELEASER);
    }
}
