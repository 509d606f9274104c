/*
 * Immutable pair of an eeg node and an int index.
 */
package unnamed;

public final class IndexedEntry {
  public final eeg node;
  public final int index;

  public IndexedEntry(eeg node, int index) {
    this.node = node;
    this.index = index;
  }
}
