package unnamed;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

/**
 * Reacts to alarm state transitions. Only a move into NONE starts work, and that work runs on
 * scope with the previous state and instance.
 */
public final class SunriseController implements AlarmStateListener2 {

    public final Context context;
    private final CoroutineScope scope;
    public final CoroutineContext dispatcher;
    public final TagSetMap modelWrapper;
    private final Lazy lazyContext;
    public final ViewBridge stateHolder;

    public SunriseController(final Context context, CoroutineScope lightweightScope, CoroutineContext lightweightContext, TagSetMap assistantModelWrapper) {
        this.context = context;
        this.scope = lightweightScope;
        this.dispatcher = lightweightContext;
        this.modelWrapper = assistantModelWrapper;
        // The lightweight context is created on the first getLightweightContext call, not at
        // construction.
        this.lazyContext = LazyKt.lazy(new ValueSupplier(11));
        // SunriseRoutineEnabledCheck reaches this controller back through stateHolder.instance.
        this.stateHolder = new ViewBridge(this, null);
    }

    @Override
    public final void onStateChanged(final AlarmUiState oldState, AlarmInstance2 oldAlarmInstance, AlarmUiState newState, AlarmInstance2 newAlarmInstance) {
        // The new instance is ignored. Only the old state and old instance are passed on.
        if (AlarmUiState.NONE == newState) {
            BuildersKt.launch(this.scope, getLightweightContext(), CoroutineStart.DEFAULT, new IndexedSuspendBlock(this, oldState, oldAlarmInstance, null, 4));
        }
    }

    public final CoroutineContext getLightweightContext() {
        return (CoroutineContext) this.lazyContext.getValue();
    }
}
