/*
 * Holds a lazily filled flag map: a volatile slot for the values, a lock object and the supplier
 * that loads them.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.util.Map;

final class FlagMapCache<T> {
    public volatile Map<String, T> cachedValues;
    public final Object lock = new Object();
    public Supplier<Map<String, T>> loader;

    public FlagMapCache(Supplier<Map<String, T>> supplier) {
        this.loader = supplier;
    }
}
