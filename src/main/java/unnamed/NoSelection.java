/*
 * A shared empty selection with a null value and id -1; the private constructor allows only EMPTY.
 */
package unnamed;

public final class NoSelection {
  public static final NoSelection EMPTY = new NoSelection();

  public final Object value;

  public final long id;

  private NoSelection() {
    value = null;
    id = -1;
  }
}
