package unnamed;

/**
 * Told by ClockRegistry.setExpandedAlarmId which alarm's card the alarm list should show expanded.
 */
public interface ExpandedAlarmListener {
    void onAlarmExpanded(long alarmId);
}
