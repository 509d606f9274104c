/*
 * Copies the facade's current timers into a new ArrayList on run, so the caller can change its
 * list without touching the facade's.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleLoader implements Runnable {
  public List<Timer2> timers;

  @Override // java.lang.Runnable
  public void run() {
    this.timers = new ArrayList<>(ClockFacade.INSTANCE.getTimers());
  }
}
