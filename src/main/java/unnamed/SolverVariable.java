/*
 * Holds a variable's value, identifiers, priority, strength and six weights, plus the rows it
 * appears in, kept in an array of which only the first rowCount slots are live.
 */
package unnamed;

public final class SolverVariable {
  public float value;
  public int id;
  public int definitionId;
  public int priority;
  public final float[] weights;
  public int strength;

  ar[] rows;
  int rowCount;

  public SolverVariable(int strength) {
    super();
    this.id = -1;
    this.definitionId = -1;
    this.priority = 0;
    this.weights = new float[6];
    this.rows = new ar[8];
    this.rowCount = 0;
    this.strength = strength;
  }

  /**
   * Finds the first slot holding this exact row by reference and shifts the later slots left by
   * one, so the live slots stay contiguous. A row that is not present leaves everything unchanged.
   */
  final void removeRow(ar mathRow) {
    int idx;
    for(idx = 0; idx < this.rowCount; ++idx) {
      if(this.rows[idx] == mathRow) {
        for(int shift = 0; shift < this.rowCount - idx - 1; ++shift) {
          this.rows[idx + shift] = this.rows[idx + shift + 1];
        }

        --this.rowCount;
        return;
      }
    }

  }

  @Override
  public final String toString() {
    return new StringBuilder("null").toString();
  }

  /**
   * Sets strength to 5 rather than to the constructor's argument. It empties rows only by zeroing
   * rowCount, and the weights keep their contents.
   */
  public final void reset() {
    this.strength = 5;
    this.priority = 0;
    this.id = -1;
    this.definitionId = -1;
    this.value = 0;
    this.rowCount = 0;
  }
}
