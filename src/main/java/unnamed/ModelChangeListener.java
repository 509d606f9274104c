/*
 * Callback with a single onChanged notification that takes no arguments.
 */
package unnamed;

public interface ModelChangeListener {
    void onChanged();
}
