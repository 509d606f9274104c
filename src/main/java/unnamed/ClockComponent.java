package unnamed;

import java.util.Optional;
import dagger.Lazy;

/**
 * ClockRegistry.localize fetches this from the context and calls initAll on every call.
 */
public interface ClockComponent {
  Lazy getAlarmUpdateScheduler();
  Lazy getClockNotification();
  Lazy getClockUpdateScheduler();
  Lazy getDataModel();
  Optional getFutureTimerController();
  void initCards();
  void initCore();
  void initTimers();
  void initAll();
  Lazy getHandler();
  Lazy getNotificationChannelHelper();
}
