/*
 * Immutable holder of two int values.
 */
package unnamed;

public final class IntPair {
   final int first;
   public final int second;

   public IntPair(int first, int second) {
      this.first = first;
      this.second = second;
   }
}
