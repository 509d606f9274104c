/*
 * Declares account persistence operations in suspend style: each method takes a Kotlin
 * Continuation and returns either its result or the coroutine suspension marker.
 */
package unnamed;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface AccountDao {
    Object insertAccount(AccountKind accountKind, String str, Continuation Continuation);

    Object updateAccount(AccountKind accountKind, String str, Continuation Continuation);

    Object deleteAllAccounts(Continuation Continuation);

    Object insertAccounts(List list, Continuation Continuation);

    Object deleteAccounts(List list, Continuation Continuation);
}
