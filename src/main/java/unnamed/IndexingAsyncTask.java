/*
 * AsyncTask that runs IndexingJobService.indexFromSource off the main thread using the stored
 * start id. Afterwards it finishes the BroadcastReceiver.PendingResult it was given, which ends
 * the asynchronous broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.AsyncTask;

import com.android.deskclock.indexing.IndexingJobService;

public final class IndexingAsyncTask extends AsyncTask {
    final Context context;
    final int startId;
    final BroadcastReceiver.PendingResult pendingResult;

    public IndexingAsyncTask(final Context context, final int startId, final BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.startId = startId;
        this.pendingResult = pendingResult;
    }

    @Override
    protected final Object doInBackground(final Object[] array) {
        // The application context is passed on, not the context given to the constructor.
        IndexingJobService.indexFromSource(this.context.getApplicationContext(), this.startId);
        return null;
    }

    @Override
    protected final void onPostExecute(final Object o) {
        // onPostExecute runs only after doInBackground has returned, so the broadcast is finished
        // only when indexing is done.
        this.pendingResult.finish();
    }
}
