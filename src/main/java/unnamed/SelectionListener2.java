/*
 * Callback with two no-argument notifications, one for dismissal and one for selection, each
 * returning nothing.
 */
package unnamed;

public interface SelectionListener2 {
    void onDismissed();

    void onSelected();
}
