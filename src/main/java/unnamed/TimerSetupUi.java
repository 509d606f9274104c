/*
 * The contract for the child UI hosted by the timer setup sheet: listener registration, editing
 * and preset-visibility queries, time picker visibility, and title.
 */
package unnamed;

public interface TimerSetupUi {
    void setListener(TimerSetupListener arg0);

    boolean isEditing();

    boolean isPresetVisible();

    void showTimePicker();

    void hideTimePicker();

    void setTitle(String arg0);
}
