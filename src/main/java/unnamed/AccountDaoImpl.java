/*
 * Implements AccountDao on a RoomDatabase. Every method wraps its work in a callable object and
 * passes it, with two boolean flags and the caller's Continuation, to
 * RoomHelper.performTransaction. The single-row insert, the list insert and the list delete pass
 * the flag pair (false, true). Update and delete-all pass (true, false).
 */
package unnamed;
import kotlin.coroutines.Continuation;

import java.util.Objects;

import java.util.List;

public final class AccountDaoImpl implements AccountDao {
    private final RoomDatabase database;
    public final EntityInsertAdapter insertionAdapter;

    public AccountDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new AccountInsertAdapter(this);
        Objects.requireNonNull(this);
    }

    @Override
    public final Object insertAccount(AccountKind accountKind, String str, Continuation continuation) {
        TransactionCallable callable = new TransactionCallable(accountKind, str, 10, null);
        return RoomHelper.performTransaction(database, false, true, callable, continuation);
    }

    @Override
    public final Object updateAccount(AccountKind accountKind, String str, Continuation continuation) {
        TransactionCallable callable = new TransactionCallable(accountKind, str, 9, null);
        return RoomHelper.performTransaction(database, true, false, callable, continuation);
    }

    @Override
    public final Object deleteAllAccounts(Continuation continuation) {
        DeleteAllCallable callable = new DeleteAllCallable(10);
        return RoomHelper.performTransaction(database, true, false, callable, continuation);
    }

    @Override
    public final Object insertAccounts(List list, Continuation continuation) {
        TransactionCallable transactionCallable = new TransactionCallable(this, list, 11, null);
        return RoomHelper.performTransaction(database, false, true, transactionCallable, continuation);
    }

    @Override
    public final Object deleteAccounts(List list, Continuation continuation) {
        // list.getClass() throws NullPointerException for a null list, so a null argument fails
        // here before any transaction starts.
        list.getClass();
        return RoomHelper.performTransaction(database, false, true, new MultiCaseFunction(list, 4), continuation);
    }
}
