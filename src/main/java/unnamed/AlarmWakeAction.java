/*
 * Three wake actions, each holding a label resource id and an icon resource id. NONE has zero for
 * both, and OTHER has zero for its icon.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum AlarmWakeAction {
    NONE(0, 0),
    WAKE_UP(2132018585, 2131231895),
    OTHER(2132018171, 0);

    public final int labelRes;
    public final int iconRes;

    static {
        EnumEntriesKt.enumEntries(values());
    }

    AlarmWakeAction(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }
}
