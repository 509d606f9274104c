/*
 * Resumes SyncManager.refreshAccount: it stores the incoming value in result, sets the top bit of
 * state and calls refreshAccount with itself. The flag, timeMillis, clock, account and saved slots
 * are not read in this class.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HelperNContinuation extends ContinuationImpl {
    final SyncManager manager;
    Object saved, savedSecond, savedThird;
    boolean flag;
    long timeMillis;
    Session clock;
    Account account;
    int state;
    Object result;

    public HelperNContinuation(SyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return manager.refreshAccount(null, null, false, null, this);
    }
}
