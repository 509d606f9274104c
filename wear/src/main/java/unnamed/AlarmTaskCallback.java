package unnamed;

/** Told on the main thread how an {@link AlarmUriTask} went: 0 the alarm was removed, 1 there was none. */
public interface AlarmTaskCallback {
    void onResult(int result);
}
