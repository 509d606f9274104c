/*
 * Callback that receives a boolean whenever the watched value changes.
 */
package unnamed;

public interface BooleanListener {
    void onValueChanged(boolean value);
}
