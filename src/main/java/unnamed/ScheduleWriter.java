/*
 * Replaces the whole stored timer list with the given array inside one TimerTransaction. Every
 * timer in the transaction's current list is removed, and each given timer is re-added from its
 * state, length, label and deleteAfterUse. The transaction is then committed. An empty array
 * leaves no timers.
 */
package unnamed;

public final class ScheduleWriter implements Runnable {
  private final ClockFacade facade;
  private final Timer[] timers;

  public ScheduleWriter(ClockFacade facade, Timer[] schedules) {
    timers = schedules;
    this.facade = facade;
  }

  @Override
  public void run() {
    ClockFacade persister = facade;
    Timer[] schedules = timers;
    Analytics.record();
    TimerManager persister0 = persister.models.timers;
    TimerTransaction txn = TimerTransaction.begin(persister0.database, persister0.snapshot());
    try {
      for (Timer timer : txn.current.timers) {
        txn.remove(timer);
      }
      int i0 = 0;
      while (i0 < schedules.length) {
        Timer timer = schedules[i0];
        txn.add(timer.state, timer.length, timer.label, timer.deleteAfterUse);
        i0 = i0 + 1;
      }
      txn.commit();
    } finally {
      persister0.finish(txn);
    }
  }
}
