/*
 * Enumerates hour, minute and second, each with a lower-case label string.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum TimeElement {
    HOUR("hour"),
    MINUTE("minute"),
    SECOND("second");

    public final String label;

    static {
        EnumEntriesKt.enumEntries(values());
    }

    TimeElement(String str) {
        this.label = str;
    }
}
