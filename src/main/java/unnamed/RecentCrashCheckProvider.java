/*
 * Loads the recent crash or ANR flag as a future. load starts a label 0
 * RecentCrashCheckContinuation on the background scope with the stored clock and monitor, and
 * loadFor ignores its key and does the same.
 */
package unnamed;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class RecentCrashCheckProvider implements BulkLoader {
    public final CoroutineScope backgroundScope;
    public final Clock clock;
    public final SystemStateMonitor crashAnrRepository;

    public RecentCrashCheckProvider(CoroutineScope coroutineScope, Clock clock, SystemStateMonitor systemStateMonitor) {
        backgroundScope = coroutineScope;
        this.clock = clock;
        crashAnrRepository = systemStateMonitor;
    }

    @Override
    public final jid loadFor(Object key) {
        return load();
    }

    @Override
    public final jid load() {
        // Each call builds a fresh body, so every returned future runs its own check.
        RecentCrashCheckContinuation continuation = new RecentCrashCheckContinuation(clock, crashAnrRepository, null, 0);
        return ListenableFutureKt.future(backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation);
    }
}
