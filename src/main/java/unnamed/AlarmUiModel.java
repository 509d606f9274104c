package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The alarm list's UI state that outlives its fragment: the alarm whose card is expanded and the
 * alarm last deleted (kept for its undo). Read and written on the main thread through ClockRegistry.
 */
public final class AlarmUiModel {

    /** -1 when no card is expanded. */
    public long expandedAlarmId = -1L;

    /** Null when there is nothing to undo. */
    public Alarm deletedAlarm;

    /** Copy-on-write, so a listener may remove itself while it is told. */
    public final List<ExpandedAlarmListener> listeners = new CopyOnWriteArrayList<>();
}
