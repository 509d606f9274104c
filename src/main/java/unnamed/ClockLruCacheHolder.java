/*
 * Process-wide ClockLruCache, built once with the argument 15 when the class loads.
 */
package unnamed;

public final class ClockLruCacheHolder {
    public static final ClockLruCache cache = new ClockLruCache(15);
}
