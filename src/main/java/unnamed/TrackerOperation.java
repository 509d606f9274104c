/*
 * Lists three tracker operations: none, add and remove.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum TrackerOperation {
    NO_OP,
    ADD,
    REMOVE;
    static {
        EnumEntriesKt.enumEntries(values());
    }
}
