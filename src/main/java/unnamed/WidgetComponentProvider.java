/*
 * Gives access to a WidgetStateStore through a single getter.
 */
package unnamed;

public interface WidgetComponentProvider {
    WidgetStateStore getWidgetComponent();
}
