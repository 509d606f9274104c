/*
 * Holds a scheduler, a shared holder and an initially empty hash map of pending entries; no code
 * here reads or fills the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DelayedWorkTracker {
    public static final String TAG = WorkLog.makeTag("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final SharedHolder holder;
    public final Map pending;

    public DelayedWorkTracker(WorkScheduler scheduler, SharedHolder sharedHolder) {
        this.scheduler = scheduler;
        this.holder = sharedHolder;
        this.pending = new HashMap();
    }
}
