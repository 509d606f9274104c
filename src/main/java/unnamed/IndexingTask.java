/*
 * Runs the index update off the main thread for a broadcast receiver that went async, and finishes
 * the receiver's pending result once the update returns.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.AsyncTask;

import com.android.deskclock.indexing.IndexingJobService;

/**
 * An AsyncTask for running the app indexing worker on a background thread.
 */
public final class IndexingTask extends AsyncTask<Void, Void, Void> {
    final Context context;
    final int startId;
    final BroadcastReceiver.PendingResult pendingResult;

    public IndexingTask(Context context, int startId, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.startId = startId;
        this.pendingResult = pendingResult;
    }

    @Override
    protected final Void doInBackground(Void... args) {
        IndexingJobService.updateIndex(context.getApplicationContext(), startId);
        return null;
    }

    @Override
    protected final void onPostExecute(Void ignored) {
        // onPostExecute runs on the main thread after doInBackground. Finishing here ends the
        // broadcast, so it must not happen before the update completes.
        pendingResult.finish();
    }
}
