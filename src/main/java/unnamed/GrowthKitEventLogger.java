/*
 * Sends GrowthKit event types to a background coroutine when a cached flag allows it. The
 * constructor rejects a null manager or scope. logEvent hands this logger and the event type to a
 * GrowthKitEventJob launched on that scope, so the job can reach the public growthKitEventManager.
 */
package unnamed;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import dagger.Lazy;

public final class GrowthKitEventLogger {
    private final CoroutineScope backgroundScope;
    public final Lazy growthKitEventManager;
    public static final Logger2 logger;

    static {
        // One logger shared by all instances, tagged with this class's path.
        logger = Logger2.create("com/android/deskclock/growthkit/GrowthKitEventLogger");
    }

    public GrowthKitEventLogger(Lazy provider, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(provider, "growthKitEventManager");
        Intrinsics.checkNotNullParameter(coroutineScope, "backgroundScope");
        this.growthKitEventManager = provider;
        this.backgroundScope = coroutineScope;
    }

    public final void logEvent(int eventType) {
        // Does nothing while the flag is off. Otherwise eventType goes to an
        // GrowthKitEventJob with label 1 on backgroundScope.
        if (!CachedBooleanFlagHolderK.isEnabled()) {
            return;
        }
        BuildersKt.launch(this.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GrowthKitEventJob(this, eventType, null, 1));
    }
}
