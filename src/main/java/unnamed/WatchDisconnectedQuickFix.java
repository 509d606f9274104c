package unnamed;

import java.util.Optional;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The watch-disconnected banner's quick fix, launched on its provider's scope by the banner's
 * action button (WatchDisconnectedClickHandler type 0): the phone looks again for the paired watch
 * among the nodes in reach (WearableAlarmSyncModel.listenForNode). When the watch is back, the sync
 * model marks it connected and tells its listeners, and the provider works the banner out again.
 * The constructor takes what its caller passes: the banner item, the coroutine's completion (null
 * for a new coroutine) and the case of the shared lambda class that this is (4).
 */
final class WatchDisconnectedQuickFix implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    WatchDisconnectedQuickFix(WatchDisconnectedBannerItem item, Continuation<?> completion, int index) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ((WearableAlarmSyncModel) DataModel.INSTANCE.component.wearableSyncModel).listenForNode(Optional.empty());
        return Unit.INSTANCE;
    }
}
