package unnamed;

import android.content.Intent;

/**
 * Where a dispatched clock-app:// link came from, as the event-source extras of the intent that
 * carried it say (ClockHelpers.put*EventSource). Each defaults to DEEP_LINK. The URI handlers log
 * these and hand them on to the screens they open.
 */
public final class ShortcutRequest {
    /** The timer event source. */
    public final ActionSource eventSource;
    /** How the tab to show was chosen. */
    public final InteractionType tabSwitchSource;
    /** What opened the app (DeskClock.createIntent). */
    public final WidgetKind launchOptions;
    /** The alarm-instance event source. */
    public final NotificationActionType actionType;

    public ShortcutRequest(ActionSource eventSource, InteractionType tabSwitchSource, WidgetKind launchOptions,
            NotificationActionType actionType) {
        this.eventSource = eventSource;
        this.tabSwitchSource = tabSwitchSource;
        this.launchOptions = launchOptions;
        this.actionType = actionType;
    }

    public static ShortcutRequest fromIntent(Intent intent) {
        return new ShortcutRequest(
                ClockHelpers.parseTimerEventSource(ClockHelpers.getTimerEventSource(intent), ActionSource.DEEP_LINK),
                ClockHelpers.parseTabEventSource(ClockHelpers.getTabEventSource(intent), InteractionType.DEEP_LINK),
                ClockHelpers.parseShowAppEventSource(ClockHelpers.getShowAppEventSource(intent), WidgetKind.DEEP_LINK),
                ClockHelpers.parseAlarmInstanceEventSource(ClockHelpers.getAlarmInstanceEventSource(intent),
                        NotificationActionType.DEEP_LINK));
    }
}
