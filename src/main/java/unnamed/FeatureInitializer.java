package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Runs the start-up work that can wait: each task is handed to the background executor, so
 * none of it delays the application's onCreate.
 */
public final class FeatureInitializer {
    private final Executor executor;
    private final List<Runnable> tasks;

    public FeatureInitializer(Executor executor, List<Runnable> tasks) {
        this.executor = executor;
        this.tasks = tasks;
    }

    public final void initialize() {
        for (Runnable task : this.tasks) {
            this.executor.execute(task);
        }
    }
}
