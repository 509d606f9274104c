package unnamed;

import android.content.Context;

/**
 * Reads the watch's alarm store as it is saved (the alarm items the app writes, see
 * {@link AlarmStore}), for code outside the app's component: the next-alarm tile.
 */
public final class AlarmReader {
    private final Context context;

    public AlarmReader(Context context) {
        this.context = context;
    }

    /** The alarm instance that fires next, or null when no alarm is set. */
    public AlarmInstance getNextAlarm() {
        AlarmStore store = new AlarmStore(context);
        store.load();
        return store.getNextAlarm();
    }
}
