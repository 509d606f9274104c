/*
 * Contract for a store of cache entries keyed by string, with an initialize step.
 */
package unnamed;

public interface Cache {
    void initialize();

    void put(String key, CacheEntry entry);

    CacheEntry get(String key);

    void remove(String key);
}
