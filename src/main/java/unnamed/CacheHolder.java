/*
 * Holds one shared fke instance, created once at class load with the argument 16.
 */
package unnamed;

public final class CacheHolder {
    public static final fke cache = new fke(16);
}
