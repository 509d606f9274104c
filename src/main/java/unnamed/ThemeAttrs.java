/*
 * Holds a fixed array of three attribute resource ids.
 */
package unnamed;

public final class ThemeAttrs {

  public static final int[] themeAttributeIds = new int[] {2130969711, 2130970080, 2130970081};

}
