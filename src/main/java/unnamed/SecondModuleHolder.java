/*
 * Holds one shared MultiFactory with kind 2, so its a() creates a new ThreadStateMap on each call.
 */
package unnamed;

public final class SecondModuleHolder {
  public static final MultiFactory factory = new MultiFactory(2);
}
