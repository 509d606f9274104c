/*
 * Holds one static mutable HashMap that all callers share; HashMap adds no locking.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KeyedRegistry {
    public static final Map entries = new HashMap();
}
