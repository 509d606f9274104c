/*
 * Holds one shared ObjectPool, created with the argument 16 when the class loads.
 */
package unnamed;

public final class PoolHolder {
    public static final ObjectPool pool = new ObjectPool(16);
}
