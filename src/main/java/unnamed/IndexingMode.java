/*
 * Two constants; the static block passes values() to enumEntries.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum IndexingMode {
    SUPPRESS,

    GENERATE;

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
