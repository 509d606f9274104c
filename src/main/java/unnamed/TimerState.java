/*
 * Timer states, each carrying a fixed number from 1 to 5 in declaration order.
 */
package unnamed;

public enum TimerState {
  RUNNING(1),
  PAUSED(2),
  EXPIRED(3),
  RESET(4),
  MISSED(5);

  public final int value;

  TimerState(int value) {
    this.value = value;
  }
}
