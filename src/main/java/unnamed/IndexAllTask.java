/*
 * Runnable that merges the indexables it was given with AdditionalIndexables and the stopwatch
 * indexables into one list, then enqueues a full-index job with IndexingJobService. The given
 * items come first in that list, then the additional ones, then the stopwatch record.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.deskclock.indexing.IndexingJobService;

import java.util.ArrayList;
import java.util.List;

public final class IndexAllTask implements Runnable {
    private final List items;
    private final Context context;

    @Override
    public final void run() {
        final List items = this.items;
        final Context context = this.context;
        final List extra = AdditionalIndexables.buildAll();
        final List stopwatches = IndexableBuilder.buildStopwatchIndexables();
        final int itemCount = items.size();
        final int extraCount = extra.size();
        final int stopwatchCount = stopwatches.size();
        // Sized to the exact total of the three lists, so the three addAll calls never grow the
        // array.
        final ArrayList updates = new ArrayList<>(itemCount + extraCount + stopwatchCount);
        updates.addAll(items);
        updates.addAll(extra);
        updates.addAll(stopwatches);
        // The intent carries the index-all action, the merged list as a parcelable array list
        // extra, and a version extra of 2.
        IndexingJobService.enqueueIndexing(context, new Intent(context, IndexingJobService.class).setAction("com.google.android.deskclock.action.INDEX_ALL").putParcelableArrayListExtra("com.google.android.deskclock.extra.INDEX_UPDATES", updates).putExtra("com.google.android.deskclock.extra.VERSION", 2));
    }

    public IndexAllTask(final List items, final Context context) {
        this.items = items;
        this.context = context;
    }
}
