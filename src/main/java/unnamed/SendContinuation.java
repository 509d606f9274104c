package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sends one event of the tracker: once the usage-reporting opt-in task completes, the event goes
 * to the Clearcut logger, but only when the user has opted in. Run either from the lightweight
 * scope (as the launched block) or as the task's listener. Any failure is logged and dropped.
 */
public final class SendContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object>,
        AuthFuture.Listener {
    private final ClearcutEventTrackerImpl tracker;
    private final ComplianceEvent event;

    public SendContinuation(ClearcutEventTrackerImpl tracker, ComplianceEvent event, int index, Continuation continuation) {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        tracker.usageReportingClient.optInTask().addListener(this);
        return Unit.INSTANCE;
    }

    @Override
    public void onComplete(AuthFuture task) {
        try {
            if (Boolean.TRUE.equals(task.getResult())) {
                tracker.clearcutLogger.newEvent(event, tracker.getLazyState()).log();
            }
        } catch (RuntimeException e) {
            ClearcutEventTrackerImpl.logger.atWarning().atMostEvery(3, TimeUnit.MINUTES).withCause(e)
                    .withInjectedLogSite("com/android/deskclock/events/clearcut/impl/ClearcutEventTrackerImpl",
                    "log$<anonymous>", 1255, "ClearcutEventTrackerImpl.kt").log("Failed to log event.");
        }
    }
}
