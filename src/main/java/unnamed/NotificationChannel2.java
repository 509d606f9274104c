/*
 * Two notification channels, each with an explicit value that differs from its ordinal: IN_APP has
 * ordinal 1 but value 2.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum NotificationChannel2 {
    SYSTEM_TRAY(1),
    IN_APP(2);

    public final int value;

    static {
        EnumEntriesKt.enumEntries(values());
    }

    NotificationChannel2(int value) {
        this.value = value;
    }
}
