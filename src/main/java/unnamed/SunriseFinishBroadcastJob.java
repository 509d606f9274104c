/*
 * Coroutine that maps an alarm's previous UI state to a SunriseFinishReason, checks whether the
 * alarm has an assistant routine, and sends a permission-protected broadcast with both values. The
 * check runs in SunriseRoutineEnabledCheck on the controller's dispatcher. If the check suspends,
 * invokeSuspend returns early and is later resumed with label 1, and the reason is restored from a
 * field. A null alarm id skips the check and reports the routine as disabled.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.content.Context;
import android.content.Intent;

public final class SunriseFinishBroadcastJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 0 on first entry and 1 once the routine check has started. It selects the resume branch in
     * invokeSuspend.
     */
    int label;
    final AlarmUiState state;
    final Long alarmId;
    final SunriseController controller;
    /**
     * Holds the chosen reason across a suspension, because locals are lost when invokeSuspend
     * returns.
     */
    Object reason;

    public SunriseFinishBroadcastJob(AlarmUiState alarmState, Long alarmId, SunriseController sunriseController, Continuation continuation) {
        super(2, continuation);
        this.state = alarmState;
        this.alarmId = alarmId;
        this.controller = sunriseController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stays false unless the routine check returns true.
        boolean booleanValue = false;
        SunriseFinishReason reason;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        checkRoutine:
        {
            // Resume path: the reason saved before suspending is restored, and result holds the
            // check's Boolean.
            if (label != 0) {
                reason = (SunriseFinishReason) this.reason;
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                // Map the previous alarm state to the reason reported to the dock
                int ordinal = this.state.ordinal();
                // This branches on AlarmUiState ordinals: 1 SUNRISING, 3 SNOOZED, 4 DISMISSED, 5
                // WEATHER. FIRING and every other state give UNKNOWN, and reordering AlarmUiState
                // changes the mapping.
                if (ordinal == 1) {
                    reason = SunriseFinishReason.EXIT_SUNRISE;
                } else if (ordinal == 3) {
                    reason = SunriseFinishReason.SNOOZE_ALARM;
                } else if (ordinal == 4) {
                    reason = SunriseFinishReason.DISMISS_SUNRISE;
                } else if (ordinal == 5) {
                    reason = SunriseFinishReason.END_WEATHER_FORECAST;
                } else {
                    reason = SunriseFinishReason.UNKNOWN;
                }
                Long alarmId = this.alarmId;
                // With no alarm id there is nothing to look up, so the broadcast goes out with the
                // reason and the routine flag false.
                if (alarmId == null) {
                    break checkRoutine;
                }
                SunriseController sunriseController = this.controller;
                long longValue = alarmId.longValue();
                // Reason and label are stored before withContext, because if it suspends this
                // method is entered again with label 1 and only fields survive.
                this.reason = reason;
                this.label = 1;
                SunriseRoutineEnabledCheck sunriseRoutineEnabledCheck = new SunriseRoutineEnabledCheck(sunriseController, longValue, null);
                CoroutineContext blockingContext = sunriseController.dispatcher;
                Object j = BuildersKt.withContext(blockingContext, sunriseRoutineEnabledCheck, this);
                // COROUTINE_SUSPENDED means the check finishes later and resumes this job. Any
                // other value is the check's Boolean, used at once.
                if (j == suspended) {
                    return suspended;
                }
                result = j;
            }
            if ((Boolean) result) {
                booleanValue = true;
            }
        }
        // The broadcast carries the reason's numeric code. For example, a previous SNOOZED state
        // gives SNOOZE_ALARM with code 3. Delivery is limited to the set package and to receivers
        // holding the named permission.
        Intent intent = new Intent("com.google.android.deskclock.action.SUNRISE_FINISHED");
        intent.setPackage("com.google.android.apps.dreamliner");
        intent.putExtra("com.google.android.deskclock.extra.SUNRISE_FINISH_REASON", reason.code);
        intent.putExtra("com.google.android.deskclock.extra.GA_ROUTINE_ENABLED", booleanValue);
        Context context = this.controller.context;
        context.sendBroadcast(intent, "com.google.android.apps.dreamliner.permission.WRITE_DREAMLINER_INFO");
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        Continuation created = create((CoroutineScope) coroutineScope, (Continuation) continuation);
        // Builds a fresh instance tied to the given continuation and starts it with Unit as the
        // result.
        return ((SunriseFinishBroadcastJob) created).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SunriseFinishBroadcastJob(this.state, this.alarmId, this.controller, continuation);
    }
}
