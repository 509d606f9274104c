package unnamed;

/**
 * Told on the main thread how an {@link UpdateAlarmTask} went, with the alarm as stored: 0 written,
 * 2 written over an alarm at the same time and days, 1 not written.
 */
public interface AlarmUpdateCallback {
    void onResult(AlarmData alarm, int result);
}
