/*
 * Bulk loader whose load and loadFor each start a GestureCollector with the stored
 * BedtimeModelImpl and label 5 on the background scope and return it as a future.
 */
package unnamed;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ScheduledTaskProvider implements BulkLoader {
    public final CoroutineScope backgroundScope;
    public final BedtimeModelImpl preferences;

    public ScheduledTaskProvider(CoroutineScope backgroundScope, BedtimeModelImpl preferences) {
        this.backgroundScope = backgroundScope;
        this.preferences = preferences;
    }

    @Override
    public final jid loadFor(Object key) {
        // The key is ignored; each call starts a new run of the same work.
        return load();
    }

    @Override
    public final jid load() {
        return ListenableFutureKt.future(this.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GestureCollector(this.preferences, null, 5));
    }
}
