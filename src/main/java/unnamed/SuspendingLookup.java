/*
 * Suspending lookup that takes a query string and a Filter and resumes through the given
 * Continuation.
 */
package unnamed;
import kotlin.coroutines.Continuation;

public interface SuspendingLookup {
    Object lookup(String query, Filter action, Continuation continuation);
}
