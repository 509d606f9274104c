/*
 * Single-method source of objects, passed through by BoundedPoolFactory.create.
 */
package unnamed;

public interface Supplier2 {
    Object get();
}
