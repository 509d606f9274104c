/*
 * Keeps the on-device app index in step with Clock data by handling queued intents on a background
 * worker. Callers queue an intent with enqueueSingleIndex or enqueueIndexing. onHandleWork then
 * starts a full reindex for requests below version 2; otherwise it applies removals first and then
 * updates through AppIndexClient. indexFromSource builds alarm entries from a source and passes
 * them to IndexAllTask on the main thread.
 */
package com.android.deskclock.indexing;

import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;

import com.android.deskclock.indexing.indexers.ParcelableIndexable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import unnamed.Analytics;
import unnamed.AppIndexClient;
import unnamed.ClockFacade;
import unnamed.IndexAllTask;
import unnamed.IndexEntry;
import unnamed.IndexableBuilder;
import unnamed.QueuedWorkService;
import unnamed.ReindexTask;

/**
 * Indexes Clock app data to the on-device index in the background.
 */
public class IndexingJobService extends QueuedWorkService {

    /**
     * Clears the whole index before applying the updates, so entries missing from the new list do
     * not remain.
     */
    public static final String ACTION_INDEX_ALL =
            "com.google.android.deskclock.action.INDEX_ALL";
    public static final String ACTION_INDEX_SINGLE =
            "com.google.android.deskclock.action.INDEX_SINGLE";

    public static final String EXTRA_INDEX_REMOVALS =
            "com.google.android.deskclock.extra.INDEX_REMOVALS";
    public static final String EXTRA_INDEX_UPDATES =
            "com.google.android.deskclock.extra.INDEX_UPDATES";
    /**
     * Requests without this extra read as version 1 and get a full reindex instead of being
     * applied.
     */
    public static final String EXTRA_VERSION = "com.google.android.deskclock.extra.VERSION";

    private static final int JOB_ID = 4369;

    public static void enqueueIndexing(Context context, Intent work) {
        QueuedWorkService.enqueueWork(context, IndexingJobService.class, JOB_ID, work);
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // A default of 1 sends a missing extra, or unreadable extras, into the full-reindex
        // branch.
        int version = 1;
        try {
            version = intent.getIntExtra(EXTRA_VERSION, version);
        } catch (BadParcelableException ignored) {
            // unreadable extras are treated like an old request
        }
        // enqueueSingleIndex writes 2 and passes this check, while an intent built without
        // EXTRA_VERSION reads 1 and only posts ReindexTask.
        if (version < 2) {
            // requests from older versions trigger a full reindex instead
            Context context = this;
            context = context.getApplicationContext();
            ClockFacade.INSTANCE.runOnMainThread(new ReindexTask(context));

            return;
        }

        AppIndexClient indexer = AppIndexClient.getInstance(this);
        ArrayList<String> removals = intent.getStringArrayListExtra(EXTRA_INDEX_REMOVALS);
        // Removals run before the updates below. A failed or interrupted removal is ignored and
        // the updates still follow, and an unrecognised action skips removal but still applies
        // updates.
        if (ACTION_INDEX_ALL.equals(action)) {
            try {
                Analytics.awaitResult(indexer.removeAll());
            } catch (ExecutionException | InterruptedException ignored) {
                // intentionally swallowed
            }
        } else if (ACTION_INDEX_SINGLE.equals(action) && removals != null && !removals.isEmpty()) {
            try {
                Analytics.awaitResult(indexer.remove(removals.toArray(new String[0])));
            } catch (ExecutionException | InterruptedException ignored) {
                // intentionally swallowed
            }
        }

        // With no updates the request ends after its removals, so a single-index intent can be
        // used purely to delete entries.
        ArrayList<ParcelableIndexable> updates = intent.getParcelableArrayListExtra(EXTRA_INDEX_UPDATES);
        if (updates == null || updates.isEmpty()) {
            return;
        }

        // Top-level entries are built with true, while toIndexable always builds nested entries
        // with false.
        boolean store = true;

        List<IndexEntry> attributes = new ArrayList<>(updates.size());
        for (int i = 0, size = updates.size(); i < size; i++) {
            IndexEntry indexable = updates.get(i).toIndexable(store);
            attributes.add(indexable);
        }
        try {
            Analytics.awaitResult(indexer.update(attributes.toArray(new IndexEntry[0])));
        } catch (ExecutionException | InterruptedException ignored) {
            // intentionally swallowed
        }
    }

    /**
     * Builds alarm entries on the calling thread and passes them to IndexAllTask on the main
     * thread, without going through the work queue.
     */
    public static void indexFromSource(Context context, int source) {
        ArrayList<ParcelableIndexable> indexables =
                IndexableBuilder.buildAlarmIndexables(source);

        ClockFacade.INSTANCE.runOnMainThread(new IndexAllTask(indexables, context));
    }

    /**
     * Version 2 makes onHandleWork apply this intent directly instead of falling back to a full
     * reindex. Either list may be null.
     */
    public static void enqueueSingleIndex(Context context,
            ArrayList<ParcelableIndexable> updates, ArrayList<String> removals) {
        enqueueIndexing(context, new Intent(context, IndexingJobService.class)
                .setAction(ACTION_INDEX_SINGLE)
                .putParcelableArrayListExtra(EXTRA_INDEX_UPDATES, updates)
                .putStringArrayListExtra(EXTRA_INDEX_REMOVALS, removals)
                .putExtra(EXTRA_VERSION, 2));
    }
}
