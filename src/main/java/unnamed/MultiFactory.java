/*
 * Each a() call creates a new FrameMetricService, TimerService or ThreadStateMap for kind 0, 1 or
 * 2. Any other kind reaches throw null, which throws NullPointerException.
 */
package unnamed;

/** Creates the instance selected by {@code kind}. */
public final class MultiFactory implements evb {
  private int kind;

  public static void preload() {
    // Its only effect is the read of the static field, which forces NamedEntries to initialize if
    // it has not already.
    ecb<String, NamedEntry> map = NamedEntries.byName;
  }

  @Override
  public final Object a() {
    switch (kind) {
      case 0:
        return new FrameMetricService();
      case 1:
        return new TimerService();
      case 2:
        return new ThreadStateMap();
      default:
        throw null;
    }
  }

  public MultiFactory() {}

  public MultiFactory(int kind) {
    this.kind = kind;
  }
}
