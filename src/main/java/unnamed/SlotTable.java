/*
 * Pairs an array of ThreadLocalState slots with an int array of the same length, where counts[i]
 * belongs to slots[i]. EMPTY is a shared table with zero slots.
 */
package unnamed;

public final class SlotTable {
  public static final SlotTable EMPTY = new SlotTable(new ThreadLocalState[0]);

  public final ThreadLocalState[] slots;

  public final int[] counts;

  public SlotTable(ThreadLocalState[] slots) {
    this.slots = slots;
    this.counts = new int[slots.length];
    // Every count starts at zero.
    for (int i = 0; i < slots.length; i++) {
      ThreadLocalState slot = slots[i];
      // Reading state from a null element throws NullPointerException, so every slot must be
      // non-null.
      int id = slot.state;
      this.counts[i] = 0;
    }

  }
}
