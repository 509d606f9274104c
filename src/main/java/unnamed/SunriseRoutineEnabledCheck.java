/*
 * Coroutine that tells whether an alarm has an assistant routine. It loads the alarm through
 * RoutineStateFetcher on the controller's lightweight context. It returns true only when the
 * assistant is available, the alarm exists, and both its workflow and workflow title are non-null.
 * The result is a Boolean, which SunriseFinishBroadcastJob casts directly.
 */
package unnamed;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

final class SunriseRoutineEnabledCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    int label;
    final SunriseController owner;
    final long alarmId;

    public SunriseRoutineEnabledCheck(SunriseController owner, long alarmId, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.alarmId = alarmId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Alarm2 handle;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        // Runs on both first entry and resume, so a failed alarm lookup is rethrown here.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            SunriseController owner = this.owner;
            long alarmId = this.alarmId;
            // label is set before withContext, so a resume skips the fetch and reads the alarm
            // from result.
            this.label = 1;
            Object i = BuildersKt.withContext(owner.getLightweightContext(), new RoutineStateFetcher(alarmId, null), this);
            if (i == suspended) {
                return suspended;
            }
            result = i;
        }
        handle = (Alarm2) result;
        LockController modelWrapper = this.owner.modelWrapper;
        // If the assistant is unavailable or the alarm is not found, the answer is false without
        // checking the workflow fields.
        if (!modelWrapper.isAssistantAvailable() || handle == null) {
            modelWrapper.isAssistantAvailable();
            return false;
        }
        // An alarm with a workflow but a null workflow title still gives false.
        return (handle.workflow != null && handle.workflowTitle != null);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        Continuation created = create((CoroutineScope) coroutineScope, (Continuation) continuation);
        return ((SunriseRoutineEnabledCheck) created).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SunriseRoutineEnabledCheck(this.owner, this.alarmId, continuation);
    }
}
