/*
 * Maps an account snapshot to an integer status code, and accounts whose id is in the accounts
 * list always get a fixed code. With kind 0, a listed account returns 2, status 4 stays 4, and
 * every other status becomes 5. With kind 1 or any other value, a listed account returns 3, status
 * 5 becomes 6, and other statuses pass through; for example, status 2 returns 2.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccountStatusClassifier implements AccountClassifier {
    private final int kind;
    final List accounts;

    public AccountStatusClassifier(List accounts, int kind) {
        this.kind = kind;
        this.accounts = accounts;
    }

    public final int classify(AccountSnapshot account) {
        switch (this.kind) {
            case 1:
                // A null account throws here, before the list is consulted.
                Intrinsics.checkNotNullParameter(account, "account");
                // List.contains compares ids using equals on the id type, and a listed id takes
                // priority over any status.
                if (accounts.contains(account.id())) {
                    return 3;
                }
                if (account.status == 5) {
                    return 6;
                }
                return account.status;
            case 0:
                Intrinsics.checkNotNullParameter(account, "account");
                if (accounts.contains(account.id())) {
                    return 2;
                }
                if (account.status == 4) {
                    return 4;
                }
                return 5;
            default:
                Intrinsics.checkNotNullParameter(account, "account");
                if (accounts.contains(account.id())) {
                    return 3;
                }
                if (account.status == 5) {
                    return 6;
                }
                return account.status;
        }
    }
}
