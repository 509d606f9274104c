/*
 * Holds one static mutable HashSet that all callers share; HashSet adds no locking.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class IdRegistry {
    public static final Set registeredIds = new HashSet();
}
