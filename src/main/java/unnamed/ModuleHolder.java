/*
 * Holds one shared MultiFactory with kind 0, so its a() creates a new FrameMetricService.
 */
package unnamed;

final class ModuleHolder {
  public static final MultiFactory factory = new MultiFactory();
}
