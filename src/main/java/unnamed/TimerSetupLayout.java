/*
 * Two timer setup layout variants: fullscreen and bottom sheet.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum TimerSetupLayout {
    TIMER_SETUP_FULLSCREEN,
    TIMER_SETUP_BOTTOM_SHEET;

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
