/*
 * Callback that receives a single enabled-or-disabled flag.
 */
package unnamed;

public interface OnStateChangeListener {
    void onStateChanged(boolean enabled);
}
