/*
 * Listens for alarm UI state changes. When the new state is NONE, it launches a coroutine that
 * broadcasts how the sunrise ended. It keeps the context for that broadcast, a scope to launch in,
 * a dispatcher for the routine check, and the model wrapper the check queries.
 */
package unnamed;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import kotlinx.coroutines.ExecutorsKt;

public final class SunriseController implements AlarmUiStateListener {

    public final Context context;
    private final CoroutineScope scope;
    /**
     * SunriseFinishBroadcastJob runs the routine check on this context, while the alarm lookup
     * inside that check runs on the lazy executor context.
     */
    public final CoroutineContext dispatcher;
    public final LockController modelWrapper;
    private final Lazy lazyContext;

    public SunriseController(final Context context, CoroutineScope lightweightScope, CoroutineContext lightweightContext, LockController assistantModelWrapper) {
        this.context = context;
        this.scope = lightweightScope;
        this.dispatcher = lightweightContext;
        this.modelWrapper = assistantModelWrapper;
        // The executor-backed context is created on first use and then reused.
        this.lazyContext = LazyKt.lazy(() -> ExecutorsKt.from(AlarmThread.executor));
    }

    @Override
    public final void onStateChanged(final AlarmUiState oldState, AlarmInstance2 oldAlarmInstance, AlarmUiState newState, AlarmInstance2 newAlarmInstance) {
        if (AlarmUiState.NONE == newState) {
            // Only the old state and the old alarm's id are passed on. A null old instance gives a
            // null id, which skips the routine check.
            BuildersKt.launch(this.scope, getLightweightContext(), CoroutineStart.DEFAULT, new SunriseFinishBroadcastJob(oldState, oldAlarmInstance == null ? null : oldAlarmInstance.alarmId, this, null));
        }
    }

    public final CoroutineContext getLightweightContext() {
        return (CoroutineContext) this.lazyContext.getValue();
    }
}
