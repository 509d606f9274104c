/*
 * Runs a sync for one account and, if every per-item result succeeded, records a registration
 * through that account's state holder. invokeSuspend is a routine that can pause and resume,
 * driven by state. State 0 reads the start time from the store's clock and calls syncAll. State 1
 * receives syncAll's result. State 2 returns the result that was saved before saveRegistration
 * paused. startMillis is kept in a field because both calls use it and it must survive the first
 * pause. invoke builds a fresh copy through create and starts it with Unit.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SyncResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    final SyncStore repository;
    final List items;
    final Map extras;
    final SyncPolicy config;
    final Account account;
    final Session request;
    final int mode;
    final SyncSource source;
    final String tag;
    final String name;
    /**
     * Holds the SyncResult while saveRegistration is pending, so that resuming in state 2 can
     * return it.
     */
    Object result;
    /**
     * Step counter: 0 means not started, 1 means waiting on syncAll, 2 means waiting on
     * saveRegistration.
     */
    int state;
    /**
     * Written in state 0 and read back in state 1, so the same start time reaches saveRegistration
     * after a resume.
     */
    long startMillis;

    public SyncResultContinuation(SyncStore repository, List items, Map extras, SyncPolicy config,
            Account account, Session request, int mode, SyncSource source, String tag, String name,
            Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.items = items;
        this.extras = extras;
        this.config = config;
        this.account = account;
        this.request = request;
        this.mode = mode;
        this.source = source;
        this.tag = tag;
        this.name = name;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation create = create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        return ((SyncResultContinuation) create).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        Object result;
        long startMillis;

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (state) {
            case 1:
                startMillis = this.startMillis;
                // Rethrows a failure delivered by the resumed syncAll before its value is used.
                ResultKt.throwOnFailure(input);
                result = input;
                break;
            case 0:
                ResultKt.throwOnFailure(input);
                SyncStore repository = this.repository;
                startMillis = repository.clock.now().toEpochMilli();
                List items = this.items;
                Map extras = this.extras;
                SyncPolicy config = this.config;
                Account account = this.account;
                Session request = this.request;
                // Stored before state becomes 1 and syncAll is called, because a resumed run reads
                // the time only from this field.
                this.startMillis = startMillis;
                this.state = 1;
                Object invokeSuspend = repository.syncAll(items, extras, config, account, startMillis,
                        request, this);
                if (invokeSuspend == suspended) {
                    return suspended;
                }
                result = invokeSuspend;
                break;
            // State 2: saveRegistration has completed, so the value it delivered is checked for
            // failure and then dropped in favour of the saved SyncResult.
            default:
                Object result2 = this.result;
                ResultKt.throwOnFailure(input);
                return result2;
        }
        // Only a SyncSuccess can lead to a registration; any other SyncResult is returned
        // unchanged.
        SyncResult syncResult = (SyncResult) result;
        if (syncResult instanceof SyncSuccess) {
            Map results = (Map) ((SyncSuccess) syncResult).value;
            // The registration is saved only when the map is empty or every entry passes isSuccess().
            boolean allSucceeded = true;
            if (!results.isEmpty()) {
                Iterator iterator = results.entrySet().iterator();
                while (iterator.hasNext()) {
                    // The scan stops at the first failing entry; for example, in {a: ok, b:
                    // failed, c: ok} it stops at b and nothing is saved.
                    if (!((SyncResult) ((Map.Entry) iterator.next()).getValue()).isSuccess()) {
                        allSucceeded = false;
                        break;
                    }
                }
            }
            if (allSucceeded) {
                SyncStore repository2 = this.repository;
                Account account2 = this.account;
                int mode = this.mode;
                SyncSource source = this.source;
                String tag = this.tag;
                String name = this.name;
                StateHolder stateHolder = repository2.stateHolderFor(account2);
                String storeKey = ((StoreConfig) repository2.storeConfig).storeKey();
                // True only when the account is both valid and sync-enabled; this flag is passed
                // on to saveRegistration.
                boolean flag = account2.isValid() && account2.isSyncEnabled();
                // Saved before state becomes 2 and before the call, so that a resumed run returns
                // this SyncResult and not saveRegistration's value.
                this.result = syncResult;
                this.state = 2;
                Object saveRegistration = stateHolder.saveRegistration(mode, storeKey, source, tag,
                        startMillis, name, flag, this);
                if (saveRegistration == suspended) {
                    return suspended;
                }
            }
        }
        // Returned whether or not a registration was saved; if saveRegistration finishes without
        // pausing, its return value is ignored.
        return syncResult;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Copies every captured argument into a new instance with state 0, so each invoke starts a
        // clean run.
        return new SyncResultContinuation(this.repository, this.items, this.extras, this.config,
                this.account, this.request, this.mode, this.source, this.tag, this.name,
                continuation);
    }
}
