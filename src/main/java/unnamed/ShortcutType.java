/*
 * Three shortcut types, each with a priority and a weight; only FIRE has nonzero values.
 */
package unnamed;

public enum ShortcutType {

  FIRE(2, 1),
  BROWSE(0, 0),
  SEARCH(0, 0),
  ;

  public final int priority;

  public final int weight;

  ShortcutType(int priority, int weight) {
    this.priority = priority;
    this.weight = weight;
  }
}
