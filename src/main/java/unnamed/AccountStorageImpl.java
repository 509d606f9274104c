/*
 * Runs account storage operations on a given coroutine context. Each method builds a suspend
 * lambda bound to this instance and runs it through BuildersKt.withContext, so the work executes
 * on the dispatcher and the caller resumes with its outcome. The lambdas fetch the DAO from the
 * dataStore provider only when they run. Scheduler.init runs once, when the class is first
 * initialized.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

import java.util.List;
import javax.inject.Provider;

public final class AccountStorageImpl implements AccountStorage {
    public final Provider dataStore;
    public final CoroutineContext dispatcher;

    public AccountStorageImpl(Provider provider, CoroutineContext blockingContext) {
        dataStore = provider;
        dispatcher = blockingContext;
    }

    static {
        Scheduler.init();
    }

    @Override
    public final Object loadAccount(AccountIdentifier account, Continuation continuation) {
        // Variant 0 of LoadAccountCoroutine runs the DAO's updateAccount, not insertAccount.
        LoadAccountCoroutine coroutine = new LoadAccountCoroutine(this, account, null, 0);
        return BuildersKt.withContext(dispatcher, coroutine, continuation);
    }

    @Override
    public final Object loadAllAccounts(Continuation continuation) {
        ClockSuspendLambda suspendLambda = new ClockSuspendLambda(this, null, 5);
        return BuildersKt.withContext(dispatcher, suspendLambda, continuation);
    }

    @Override
    public final Object insertAccounts(List list, Continuation continuation) {
        AccountsCoroutine coroutine = new AccountsCoroutine(this, list, null, 1, null);
        return BuildersKt.withContext(dispatcher, coroutine, continuation);
    }

    @Override
    public final Object removeAccounts(List list, Continuation continuation) {
        // Variant 0 selects the DAO's deleteAccounts; insertAccounts above uses the five-argument
        // constructor with 1.
        AccountsCoroutine coroutine = new AccountsCoroutine(this, list, null, 0);
        return BuildersKt.withContext(dispatcher, coroutine, continuation);
    }
}
