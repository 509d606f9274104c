/*
 * Reads the current index version from the data model on the calling thread, then runs the index
 * update with that version in the background.
 */
package unnamed;

import android.content.Context;

import com.android.deskclock.indexing.IndexingJobService;

public final class IndexingJobRunnable implements Runnable {

    public final Context context;

    public IndexingJobRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        final Context appContext = context;
        final int version = DataModel.INSTANCE.getIndexVersion(0);
        ClockUtils.runInBackground(() -> IndexingJobService.updateIndex(appContext, version));
    }
}
