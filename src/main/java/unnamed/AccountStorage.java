/*
 * Declares account storage operations in suspend style, each returning a result or the coroutine
 * suspension marker.
 */
package unnamed;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface AccountStorage {
    Object loadAccount(AccountIdentifier account, Continuation Continuation);
    Object loadAllAccounts(Continuation Continuation);
    Object insertAccounts(List accounts, Continuation Continuation);
    Object removeAccounts(List accounts, Continuation Continuation);
}
