/*
 * Pairs each alarm touch type with an id and a separate code, and finds a type by its id.
 */
package unnamed;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.Iterator;

public enum AlarmTouchType {
    TAP(0, 3),
    SWIPE(1, 4);

    public static final EnumEntries VALUES = EnumEntriesKt.enumEntries(values());
    public final int id;
    public final int code;

    AlarmTouchType(int id, int code) {
        this.id = id;
        this.code = code;
    }

    /**
     * Scans VALUES in order. An id that matches no entry, such as 2, returns null, so callers must
     * check the result.
     */
    public static AlarmTouchType fromId(final int id) {
        Iterator it = VALUES.iterator();
        while (it.hasNext()) {
            AlarmTouchType next = (AlarmTouchType) it.next();
            if (next.id == id) {
                return next;
            }
        }
        return null;
    }
}
