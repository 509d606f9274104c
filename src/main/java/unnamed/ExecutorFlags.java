package unnamed;

import java.util.Optional;

/**
 * Flags of the app's shared background executors. The pool size of the utilities executor is
 * unset (0) by default, and ThreadUtils then uses a cached pool that grows on demand.
 */
public final class ExecutorFlags {
    public static final ExecutorFlags INSTANCE = new ExecutorFlags();
    private final IndexedFlags delegate = new IndexedFlags(DeskClockFlags.config, 1);

    /** The fixed size of the utilities executor's pool, when one is configured. */
    public final Optional<Integer> utilsExecutorPoolSize() {
        long size = ((Long) this.delegate.longFlag(0, "utils_executor_pool_size", 0L).get()).longValue();
        return size > 0 ? Optional.of((int) size) : Optional.empty();
    }
}
