package unnamed;

/**
 * Told to refresh what it shows or holds when the clock's state changes (the widget, the bedtime
 * dialogs, the notification channels).
 */
public interface AlarmListener2 {
    void refresh();
}
