/*
 * Groups values under pooled keys in a circular doubly linked list anchored at a sentinel head,
 * with keyToEntry for direct lookup. put places a new key right after head and appends the value
 * to that key's list, get moves the key's entry to just before head, and removeLast walks forward
 * from head. So keys added by put are visited first, and the key last passed to get is visited
 * last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class GroupedLinkedMap {
    private final LinkedEntry head = new LinkedEntry(null);
    private final Map keyToEntry = new HashMap();

    public GroupedLinkedMap() {
    }

    /**
     * In a linked entry, c is the neighbour whose d points back to it and d is the neighbour whose
     * c does; unlink joins those two but leaves the entry's own links intact.
     */
    private static void unlink(LinkedEntry linkedEntry) {
        LinkedEntry linkedEntry2 = linkedEntry.d;
        linkedEntry2.c = linkedEntry.c;
        linkedEntry.c.d = linkedEntry2;
    }

    private static void link(LinkedEntry linkedEntry) {
        linkedEntry.c.d = linkedEntry;
        linkedEntry.d.c = linkedEntry;
    }

    public final Object get(Poolable poolable) {
        Map map = this.keyToEntry;
        LinkedEntry linkedEntry = (LinkedEntry) map.get(poolable);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry(poolable);
            map.put(poolable, linkedEntry);
        } else {
            // An equal key is already stored, so the caller's key is released through a() and the
            // stored one stays.
            poolable.a();
        }
        unlink(linkedEntry);
        linkedEntry.d = this.head;
        linkedEntry.c = this.head.c;
        link(linkedEntry);
        return linkedEntry.b();
    }

    public final void put(Poolable poolable, Object obj) {
        Map map = this.keyToEntry;
        LinkedEntry linkedEntry = (LinkedEntry) map.get(poolable);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry(poolable);
            unlink(linkedEntry);
            LinkedEntry linkedEntry2 = this.head;
            linkedEntry.d = linkedEntry2.d;
            linkedEntry.c = linkedEntry2;
            link(linkedEntry);
            map.put(poolable, linkedEntry);
        } else {
            poolable.a();
        }
        if (linkedEntry.b == null) {
            linkedEntry.b = new ArrayList();
        }
        linkedEntry.b.add(obj);
    }

    public final Object removeLast() {
        LinkedEntry linkedEntry = this.head;
        LinkedEntry linkedEntry2 = linkedEntry.d;
        while (!linkedEntry2.equals(linkedEntry)) {
            Object obj = linkedEntry2.b();
            if (obj != null) {
                return obj;
            }
            unlink(linkedEntry2);
            this.keyToEntry.remove(linkedEntry2.a);
            ((Poolable) linkedEntry2.a).a();
            // After unlink the entry still points at its old successor, so the walk carries on
            // from there.
            linkedEntry2 = linkedEntry2.d;
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry linkedEntry = this.head;
        LinkedEntry linkedEntry2 = linkedEntry.c;
        boolean hasEntries = false;
        while (true) {
            if (linkedEntry2.equals(linkedEntry)) {
                break;
            }
            hasEntries = true;
            sb.append('{');
            sb.append(linkedEntry2.a);
            sb.append(':');
            sb.append(linkedEntry2.a());
            sb.append("}, ");
            linkedEntry2 = linkedEntry2.c;
        }
        // Drop the trailing ", " after the last entry.
        if (hasEntries) {
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }
}
