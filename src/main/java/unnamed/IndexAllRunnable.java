/*
 * Builds one combined list of index updates and queues it with the indexing job service as a
 * single index-all request with a version extra of 2. The list holds the given updates followed by
 * every timer and alarm indexable.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.deskclock.indexing.IndexingJobService;

import java.util.ArrayList;
import java.util.List;

public final class IndexAllRunnable implements Runnable{

    /**
     * Raw list whose elements go into a parcelable array-list extra, so each element must be
     * Parcelable.
     */
    public final List updates;
    public final Context context;

    public IndexAllRunnable(List updates, Context context) {
        this.updates = updates;
        this.context = context;
    }

    @Override
    public final void run() {
        final List updates = this.updates;
        final Context appContext = context;
        final List timerIndexables = TimerUtils.getAllTimerIndexables();
        final List alarmIndexables = AlarmUtils.getAlarmIndexables();

        // Create the list of index updates.
        final ArrayList indexables = new ArrayList(
                updates.size() + timerIndexables.size() + alarmIndexables.size());
        // The order is caller updates, then timers, then alarms, and the capacity is presized to
        // the sum of the three sizes.
        indexables.addAll(updates);
        indexables.addAll(timerIndexables);
        indexables.addAll(alarmIndexables);

        // Send the list of index updates to the service to perform the update.
        final Intent indexingIntent = new Intent(appContext, IndexingJobService.class)
                .setAction("com.google.android.deskclock.action.INDEX_ALL")
                .putParcelableArrayListExtra("com.google.android.deskclock.extra.INDEX_UPDATES", indexables)
                .putExtra("com.google.android.deskclock.extra.VERSION", 2);
        IndexingJobService.enqueueWork(appContext, indexingIntent);
    }
}
