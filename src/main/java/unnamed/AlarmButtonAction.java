/*
 * Lists the four actions an alarm button can perform, with a cached entries list.
 */
package unnamed;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlarmButtonAction {
    CONTROL_VOLUME,
    SNOOZE,
    STOP,
    DO_NOTHING;

    public static final EnumEntries VALUES = EnumEntriesKt.enumEntries(values());
}
