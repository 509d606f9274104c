/*
 * Runnable that reads workflow index 0 from ClockFacade on the thread that runs it. It then gives
 * Analytics.execute a lambda that calls indexFromSource with that index and the stored context.
 */
package unnamed;

import android.content.Context;

import com.android.deskclock.indexing.IndexingJobService;

public final class ReindexTask implements Runnable {
    private final Context context;

    @Override
    public final void run() {
        final Context context = this.context;
        final int workflowIndex = ClockFacade.INSTANCE.getWorkflowIndex(0);
        Analytics.execute(() -> IndexingJobService.indexFromSource(context, workflowIndex));
    }

    public ReindexTask(final Context context) {
        this.context = context;
    }
}
