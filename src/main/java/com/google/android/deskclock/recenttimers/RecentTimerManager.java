package com.google.android.deskclock.recenttimers;

import android.content.Context;
import android.net.Uri;

import com.google.android.deskclock.AlarmUtil;
import com.google.android.deskclock.utils.GoogleApiUtil;
import com.google.android.deskclock.utils.LogUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for managing Recent Timers data.
 */
public final class RecentTimerManager {

    /**
     * Upper bound on stored items. Once it is reached, adding a new duration deletes the oldest
     * item first.
     */
    private static final int MAX_RECENT_TIMERS = 5;

    /* Path prefix of all recent timer data items. */
    private static final String TYPE_KEY = "/recent_timer";

    /* Data item keys. */
    static final String KEY_TIMESTAMP = "recent_timer_timestamp_ms";
    static final String KEY_DURATION = "recent_timer_duration_ms";

    private RecentTimerManager() { /* Do not instantiate */ }

    /**
     * Inserts a new timer into the dataItem, replacing any existing timer or the Least
     * Recently Used timer if the maximum number of timers has already been saved.
     * <p> <strong> This must not be called on the main thread.</strong> </p>
     *
     * @param context The application context.
     * @param apiClient The api client this app uses to interact with Wearable Data Layer.
     * @param duration The timer's total duration in milliseconds.
     */
    public static void updateRecentTimer(Context context, GoogleApiClient apiClient,
            long duration) {

        // Get the existing Recent Timers data item.
        DataItemBuffer dataItems = getDataItem(context, apiClient);
        if (dataItems == null) {
            return;
        }

        Uri leastRecentUri = null;
        // Starts at the largest value so the first item's timestamp replaces it.
        long mostRemoteTimestamp = Long.MAX_VALUE;
        try {
            // Iterate through all the recent timers.
            for (DataItem dataItem : dataItems) {
                // Frozen so the timer's data stays readable apart from the buffer, which is
                // released in the finally block.
                final DataItem freeze = dataItem.freeze();
                final RecentTimer currentTimer = new RecentTimer(freeze);

                // If a timer with this duration exists, overwrite it with a fresh timestamp.
                if (duration == currentTimer.duration) {
                    // Items are keyed by duration, so this put overwrites the matching item in
                    // place with a new timestamp and the count does not grow.
                    addTimer(apiClient, duration);
                    return;
                }

                // Remember the least recent timer which is replaced if the limit is reached.
                if (currentTimer.timestamp < mostRemoteTimestamp) {
                    mostRemoteTimestamp = currentTimer.timestamp;
                    leastRecentUri = currentTimer.dataPath;
                }
            }

            // Delete the least recent timer if there are too many timers.
            if (dataItems.getCount() >= MAX_RECENT_TIMERS) {
                // Only reached when at least MAX_RECENT_TIMERS items were iterated, so
                // leastRecentUri has been set by then.
                Wearable.DataApi.deleteDataItems(apiClient, leastRecentUri)
                        .await(GoogleApiUtil.MAX_BLOCKING_WAIT_TIME_SEC, TimeUnit.SECONDS);
            }
            addTimer(apiClient, duration);

        } finally {
            dataItems.release(); // Very important to avoid memory leak.
        }
    }

    /**
     * Returns the timers currently in the dataItem ordered by duration.
     * <p> <strong> This must not be called on the main thread.</strong> </p>
     */
    public static List<RecentTimer> getRecentTimers(Context context, GoogleApiClient apiClient) {
        final DataItemBuffer dataItems = getDataItem(context, apiClient);
        if (dataItems == null) {
            return null;
        }

        List<RecentTimer> timers = null;
        try {
            int count = dataItems.getCount();
            // Returns null rather than an empty list, the same as a failed query, so callers
            // handle both alike.
            if (count == 0) {
                LogUtil.i("RecentTimerManager", "No MRU timer available.");
                return null;
            }
            timers = new ArrayList<>();
            for(DataItem item : dataItems) {
                // Each item is frozen before the buffer is released in the finally block.
                timers.add(new RecentTimer(item.freeze()));
            }
            Collections.sort(timers);
        } finally {
            dataItems.release();
        }
        return timers;
    }

    /**
     * Adds a timer with the given duration to the Recent Timer dataItem.
     */
    private static void addTimer(GoogleApiClient apiClient, long duration) {
        // Add the new MRU timer to the list.
        final PutDataMapRequest dataMap = newDataItemFromTimer(duration,
                System.currentTimeMillis());

        // Marked urgent. A failed or timed-out put is only logged and not retried.
        DataApi.DataItemResult result = Wearable.DataApi.putDataItem(apiClient, dataMap.asPutDataRequest()
                .setUrgent()).await(GoogleApiUtil.MAX_BLOCKING_WAIT_TIME_SEC, TimeUnit.SECONDS);
        if (!result.getStatus().isSuccess()) {
            LogUtil.e("RecentTimerManager", "Error when inserting timer.");
        }
    }

    /**
     * @return a data item to insert a timer into the Recent Timer dataItem
     */
    private static PutDataMapRequest newDataItemFromTimer(long duration, long timestamp) {
        // Path is the prefix plus the duration, e.g. 300000 ms gives "/recent_timer/300000", which
        // makes one item per distinct duration.
        PutDataMapRequest dataMap = PutDataMapRequest.create(
                String.format(TYPE_KEY + "/%d", duration));
        final DataMap dateMap = dataMap.getDataMap();
        dateMap.putLong(KEY_DURATION, duration);
        dateMap.putLong(KEY_TIMESTAMP, timestamp);

        return dataMap;
    }

    /**
     * @return the known Recent Timer data items.
     */
    private static DataItemBuffer getDataItem(Context context, GoogleApiClient apiClient) {
        final String node = AlarmUtil.getNodeId(context, apiClient);
        final Uri uri = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME)
                .authority(node).path(TYPE_KEY + "/").build();

        DataItemBuffer result = Wearable.DataApi.getDataItems(
                apiClient, uri, DataApi.FILTER_PREFIX).await(
                GoogleApiUtil.MAX_BLOCKING_WAIT_TIME_SEC, TimeUnit.SECONDS);

        // Null signals a failed or timed-out query. Callers must release any non-null buffer.
        if (!result.getStatus().isSuccess()) {
            LogUtil.e("RecentTimerManager", "Fail to get data items.");
            result.release();
            return null;
        }
        return result;
    }

}
