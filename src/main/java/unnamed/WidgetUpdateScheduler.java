/*
 * Schedules per-widget updates by class, id and interval in minutes, and cancels them.
 */
package unnamed;

public interface WidgetUpdateScheduler {
    void scheduleUpdate(Class widgetClass, int widgetId, int intervalMinutes);

    void cancelUpdates();
}
