package com.google.android.deskclock.recenttimers;

import android.net.Uri;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;

import unnamed.RecentTimers;

/**
 * Immutable class representing an existing timer.
 */
public final class RecentTimer implements Comparable<RecentTimer> {

    /**
     * The total timer duration in milliseconds.
     */
    public final long duration;

    /**
     * The last time this timer was started in {@link System#currentTimeMillis()} time.
     */
    public final long timestamp;

    /**
     * The data path of this timer.
     */
    public final Uri dataPath;

    /**
     * Reads duration and timestamp from the item's data map and keeps the item URI so it can later
     * be deleted as the least recently used timer.
     */
    public RecentTimer(DataItem dataItem) {
        DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
        duration = dataMapItem.getDataMap().getLong(RecentTimers.KEY_DURATION);
        timestamp = dataMapItem.getDataMap().getLong(RecentTimers.KEY_TIMESTAMP_MS);
        dataPath = dataItem.getUri();
    }

    /**
     * A timer kept in the watch's preferences (unnamed.RecentTimers), at the path its data item had.
     */
    public RecentTimer(long duration, long timestamp, Uri dataPath) {
        this.duration = duration;
        this.timestamp = timestamp;
        this.dataPath = dataPath;
    }

    @Override
    public int compareTo(RecentTimer another) {
        // Orders by duration only, so sorted lists run shortest first and the timestamp plays no
        // part.
        return Long.compare(duration, another.duration);
    }
}
