/*
 * Callback with a single no-argument refresh method, as collected by RefreshRegistry.
 */
package unnamed;

public interface RefreshListener {
    void refresh();
}
