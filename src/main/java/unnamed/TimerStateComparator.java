/*
 * Orders timers by state rank (missed, expired, running, paused, reset). Within the same state,
 * reset timers are ordered by id and all others by remaining time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class TimerStateComparator implements Comparator {
  private final List<TimerState> stateOrder;

  public TimerStateComparator() {
    // The list position, not TimerState.value, gives the rank: MISSED is 0 and RESET is 4, so a
    // missed timer sorts before a running one.
    stateOrder = Arrays.asList(TimerState.MISSED, TimerState.EXPIRED, TimerState.RUNNING, TimerState.PAUSED,
        TimerState.RESET);
  }

  @Override
  public final int compare(Object lhs, Object rhs) {
    Timer2 lhsTimer = (Timer2) lhs;
    Timer2 rhsTimer = (Timer2) rhs;
    // Primero ordena por la posición del estado en la lista; con igual estado,
    // los temporizadores reseteados se ordenan por id y los demás por el tiempo restante.
    int result = Integer.compare(stateOrder.indexOf(lhsTimer.state), stateOrder.indexOf(rhsTimer.state));
    if (result == 0) {
      if (lhsTimer.state == TimerState.RESET) {
        final long id1 = lhsTimer.id;
        final long id2 = rhsTimer.id;
        result = id1 < id2 ? -1 : id1 == id2 ? 0 : 1;
      } else {
        // Among running timers, one with 2000 ms left sorts before one with 5000 ms left.
        final long r1 = lhsTimer.getRemainingTime();
        final long r2 = rhsTimer.getRemainingTime();
        result = r1 < r2 ? -1 : r1 == r2 ? 0 : 1;
      }
    }
    return result;
  }
}
