/*
 * Singleton comparator that orders Timer objects by index, lowest first, so indexes 3, 1, 2 sort
 * to 1, 2, 3.
 */
package unnamed;

import java.util.Comparator;

/**
 * <p>Ordena dos instancias de Timer por su índice en orden ascendente,
 * independientemente del estado, del tiempo transcurrido o de la duración.</p>
 */
final class AscendingIndexComparator implements Comparator {
  static final Comparator ASCENDING = new AscendingIndexComparator();

  private AscendingIndexComparator() {
  }

  @Override
  public final int compare(Object lhs, Object rhs) {
    // The comparator is raw, so any argument that is not a Timer throws ClassCastException.
    Timer lhsTimer = (Timer) lhs;
    Timer rhsTimer = (Timer) rhs;
    return Integer.compare(lhsTimer.index, rhsTimer.index);
  }
}
