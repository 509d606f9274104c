/*
 * Callback receiving the Bedtime settings before and after a change.
 */
package unnamed;

/**
 * Listener for changes in Bedtime settings.
 */
public interface SettingsListener {
    void onSettingsChanged(Bedtime oldSettings, Bedtime newSettings);
}
