/*
 * A callback through which a timer-setup UI reports a chosen preset as an int.
 */
package unnamed;

public interface TimerSetupListener {
    void onPresetSelected(int arg0);
}
