package unnamed;

import java.util.Optional;

/**
 * ClockRegistry.localize fetches this from the context and calls initAll on every call.
 */
public interface ClockComponent {
  krl getAlarmUpdateScheduler();
  krl getClockNotification();
  krl getClockUpdateScheduler();
  krl getDataModel();
  Optional getFutureTimerController();
  void initCards();
  void initCore();
  void initTimers();
  void initAll();
  krl getHandler();
  krl getNotificationChannelHelper();
}
