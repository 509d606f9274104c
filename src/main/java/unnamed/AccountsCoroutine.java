/*
 * Performs a bulk account delete or insert against the AccountDao from AccountStorageImpl's
 * provider and converts the outcome into an auth result. It is a two-argument suspend lambda:
 * invoke builds a fresh copy for the given continuation through create and starts it with
 * invokeSuspend. invokeSuspend is a resumable state machine keyed by label. On first entry,
 * FeatureFlags.isEnabled picks one of two error policies. The chosen path records its label and
 * the failure reason in fields, so a resume after the DAO call suspends finishes the same way.
 */
package unnamed;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

final class AccountsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the failure reason across a suspension, because locals do not survive between the
     * first entry and the resume.
     */
    Object result;
    /**
     * 0 means not yet started. 1 marks the flag-enabled path and 2 the flag-disabled path; the
     * value is read on resume to pick the matching handling.
     */
    int label;

    // 0 runs deleteAccounts, any other value runs insertAccounts.
    private final int variant;
    final AccountStorageImpl repository;
    final List accounts;

    /**
     * Four-argument constructor, used for variant 0. The five-argument one further down is used
     * for the other variant.
     */
    public AccountsCoroutine(AccountStorageImpl accountStorageImpl, List list, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.repository = accountStorageImpl;
        this.accounts = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies keep the repository and the list. A copy's variant is always 0 or 1, so any
        // non-zero value collapses to 1, which still runs the insert.
        switch (this.variant) {
            case 0:
                AccountStorageImpl accountStorageImpl = this.repository;
                List list = this.accounts;
                return new AccountsCoroutine(accountStorageImpl, list, continuation, 0);
            default:
                AccountStorageImpl accountStorageImpl2 = this.repository;
                List list2 = this.accounts;
                return new AccountsCoroutine(accountStorageImpl2, list2, continuation, 1, null);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                // Starting through a fresh copy leaves this instance's label and result untouched,
                // so the state of each run is separate.
                AccountsCoroutine accountsCoroutine = (AccountsCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                return accountsCoroutine.invokeSuspend(unit);
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                AccountsCoroutine accountsCoroutine2 = (AccountsCoroutine) create(coroutineScope2, continuation2);
                Unit unit2 = Unit.INSTANCE;
                return accountsCoroutine2.invokeSuspend(unit2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.variant) {
            case 0: {
                int i = this.label;
                AuthFailureReason defaultFailureReason;
                if (i == 0) {
                    // On first entry obj is Unit; throwOnFailure only throws if a failed Result is
                    // passed in.
                    ResultKt.throwOnFailure(obj);
                    AccountStorageImpl accountStorageImpl = this.repository;
                    List accountEntities = this.accounts;
                    defaultFailureReason = AuthFailureReason.GNP_ACCOUNT_STORAGE_EXCEPTION;
                    // With the flag off, any Throwable from getting the DAO or calling it becomes
                    // a failure Result handed to AuthResults.create with the storage-exception
                    // reason. A direct return value is handed over the same way.
                    if (!FeatureFlags.isEnabled()) {
                        try {
                            AccountDao accountDao = (AccountDao) accountStorageImpl.dataStore.get();
                            // The reason is stored before the call, because a suspending call
                            // returns the marker and control leaves this method.
                            this.result = defaultFailureReason;
                            this.label = 2;
                            obj = accountDao.deleteAccounts(accountEntities, (Continuation) this);
                        } catch (Throwable ex) {
                            return AuthResults.create(ResultKt.createFailure(ex), defaultFailureReason);
                        }
                        if (obj == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                        return AuthResults.create(obj, defaultFailureReason);
                    }
                    // With the flag on, only Exceptions are caught. Each is reported through
                    // Diagnostics with this coroutine's context and returned as an AuthError; an
                    // Error still propagates.
                    try {
                        AccountDao accountDao2 = (AccountDao) accountStorageImpl.dataStore.get();
                        this.result = defaultFailureReason;
                        this.label = 1;
                        obj = accountDao2.deleteAccounts(accountEntities, (Continuation) this);
                    } catch (Exception ex) {
                        Diagnostics.reportFailure(this.getContext());
                        return new AuthError(ex, defaultFailureReason);
                    }
                    // Returning the marker suspends; the DAO later resumes this object with label
                    // 1 and its result in obj.
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    defaultFailureReason = (AuthFailureReason) this.result;
                    if (i != 1) {
                        // Resumed after the unflagged call: the outcome is wrapped as a result.
                        try {
                            ResultKt.throwOnFailure(obj);
                        } catch (Throwable ex) {
                            obj = ResultKt.createFailure(ex);
                        }
                        return AuthResults.create(obj, defaultFailureReason);
                    }
                    // A resumed failure is rethrown here, so it gets the same Diagnostics
                    // reporting and AuthError wrapping as an immediate exception.
                    try {
                        ResultKt.throwOnFailure(obj);
                    } catch (Exception ex) {
                        Diagnostics.reportFailure(this.getContext());
                        return new AuthError(ex, defaultFailureReason);
                    }
                }
                // Reached both from an immediate flag-on return and from a successful label-1
                // resume; the raw DAO result is wrapped in AuthSuccess.
                try {
                    return new AuthSuccess(obj);
                } catch (Exception ex) {
                    Diagnostics.reportFailure(this.getContext());
                    return new AuthError(ex, defaultFailureReason);
                }
            }
            // Same state machine as variant 0, with insertAccounts in place of deleteAccounts.
            default: {
                int i2 = this.label;
                AuthFailureReason defaultFailureReason;
                if (i2 == 0) {
                    ResultKt.throwOnFailure(obj);
                    AccountStorageImpl accountStorageImpl = this.repository;
                    List list = this.accounts;
                    defaultFailureReason = AuthFailureReason.GNP_ACCOUNT_STORAGE_EXCEPTION;
                    if (!FeatureFlags.isEnabled()) {
                        try {
                            AccountDao accountDao = (AccountDao) accountStorageImpl.dataStore.get();
                            this.result = defaultFailureReason;
                            this.label = 2;
                            obj = accountDao.insertAccounts((List) list, (Continuation) this);
                        } catch (Throwable ex) {
                            return AuthResults.create(ResultKt.createFailure(ex), defaultFailureReason);
                        }
                        if (obj == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                        return AuthResults.create(obj, defaultFailureReason);
                    }
                    try {
                        AccountDao accountDao2 = (AccountDao) accountStorageImpl.dataStore.get();
                        this.result = defaultFailureReason;
                        this.label = 1;
                        obj = accountDao2.insertAccounts((List) list, (Continuation) this);
                    } catch (Exception ex) {
                        Diagnostics.reportFailure(this.getContext());
                        return new AuthError(ex, defaultFailureReason);
                    }
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    defaultFailureReason = (AuthFailureReason) this.result;
                    if (i2 != 1) {
                        // Resumed after the unflagged call: the outcome is wrapped as a result.
                        try {
                            ResultKt.throwOnFailure(obj);
                        } catch (Throwable ex) {
                            obj = ResultKt.createFailure(ex);
                        }
                        return AuthResults.create(obj, defaultFailureReason);
                    }
                    try {
                        ResultKt.throwOnFailure(obj);
                    } catch (Exception ex) {
                        Diagnostics.reportFailure(this.getContext());
                        return new AuthError(ex, defaultFailureReason);
                    }
                }
                try {
                    return new AuthSuccess(obj);
                } catch (Exception ex) {
                    Diagnostics.reportFailure(this.getContext());
                    return new AuthError(ex, defaultFailureReason);
                }
            }
        }
    }

    /**
     * Assigns the same three fields as the four-argument constructor.
     */
    public AccountsCoroutine(AccountStorageImpl accountStorageImpl, List list, Continuation continuation, int i, byte[] marker) {
        super(2, continuation);
        this.variant = i;
        this.repository = accountStorageImpl;
        this.accounts = list;
    }
}
