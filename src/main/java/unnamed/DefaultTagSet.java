/*
 * Static list of 30 strings, all empty except "ee" at index 6.
 */
package unnamed;

public final class DefaultTagSet {
  public static final ivi EMPTY_TAGS;

  static {
    ivg listBuilder = new ivg();
    for (int i = 0; i < 6; ++i) {
      listBuilder.j("");
    }
    listBuilder.j("ee");
    for (int i = 0; i < 23; ++i) {
      listBuilder.j("");
    }
    EMPTY_TAGS = listBuilder.f();
  }
}
