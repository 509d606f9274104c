package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The slices the assistant was given to set up a new alarm or timer, each known by its uuid: the
 * slice uri that carries the uuid, and the alarm time or timer length picked on it but not yet
 * used. Read on the slice binder threads and written from the slice receiver on the main thread.
 */
public final class SliceModel {
    private final Map<UUID, Uri> alarmSlices = new ConcurrentHashMap<>();
    private final Map<UUID, Long> pendingAlarmTimes = new ConcurrentHashMap<>();
    private final Map<UUID, Uri> timerSlices = new ConcurrentHashMap<>();
    private final Map<UUID, Long> pendingTimerLengths = new ConcurrentHashMap<>();

    public final void addAlarmSlice(UUID uuid, Uri sliceUri) {
        alarmSlices.put(uuid, sliceUri);
    }

    /** The uri of the alarm slice made for uuid, or null. */
    public final Uri getAlarmSliceUri(UUID uuid) {
        return alarmSlices.get(uuid);
    }

    public final void setPendingAlarmTime(UUID uuid, long timeMillis) {
        pendingAlarmTimes.put(uuid, timeMillis);
    }

    public final boolean hasPendingAlarmTime(UUID uuid) {
        return pendingAlarmTimes.containsKey(uuid);
    }

    /** The time picked for the new alarm; now while none is picked (a time picker opens there). */
    public final long getPendingAlarmTime(UUID uuid) {
        final Long time = pendingAlarmTimes.get(uuid);
        return time == null ? System.currentTimeMillis() : time;
    }

    public final void addTimerSlice(UUID uuid, Uri sliceUri) {
        timerSlices.put(uuid, sliceUri);
    }

    public final void setPendingTimerLength(UUID uuid, long lengthMillis) {
        pendingTimerLengths.put(uuid, lengthMillis);
    }

    public final boolean hasPendingTimerLength(UUID uuid) {
        return pendingTimerLengths.containsKey(uuid);
    }

    /** The length picked for the new timer, 0 while none is picked. */
    public final long getPendingTimerLength(UUID uuid) {
        final Long length = pendingTimerLengths.get(uuid);
        return length == null ? 0L : length;
    }
}
