/*
 * Singleton comparator that orders Timer objects by index, highest first, by swapping the
 * arguments; indexes 3, 1, 2 sort to 3, 2, 1.
 */
package unnamed;

import java.util.Comparator;

/**
 * <p>Ordena dos instancias de Timer por su índice en orden descendente,
 * independientemente del estado, el tiempo transcurrido o la duración.</p>
 */
final class DescendingIndexComparator implements Comparator {
  static final Comparator DESCENDING = new DescendingIndexComparator();

  private DescendingIndexComparator() {
  }

  @Override
  public final int compare(Object lhs, Object rhs) {
    // The comparator is raw, so any argument that is not a Timer throws ClassCastException.
    Timer lhsTimer = (Timer) lhs;
    Timer rhsTimer = (Timer) rhs;
    return Integer.compare(rhsTimer.index, lhsTimer.index);
  }
}
