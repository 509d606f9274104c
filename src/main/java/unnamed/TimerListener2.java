package unnamed;

/**
 * ClockRegistry calls these only when the stored value actually changes.
 */
public interface TimerListener2 {
    void onEnabledChanged(boolean enabled);
    void onDurationChanged(long duration);
}
