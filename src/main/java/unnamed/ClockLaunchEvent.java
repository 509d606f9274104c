package unnamed;

public final class ClockLaunchEvent extends kid implements kjc {
  private ClockLaunchEvent() {}

  public ClockLaunchEvent(int unused) {}

  public int launchTimestamp;

  public int launchSource;

  public int launchCount;

  public int launchResult;

  public int launchDurationMs;

  public int launchRetryCount;

  public ClockDetails details;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects =
            new Object[] {"", "", "", "", "", "", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ClockLaunchEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(ClockLaunchEvent.class);
      default:
        return null;
    }
  }

  public static final ClockLaunchEvent DEFAULT_INSTANCE = new ClockLaunchEvent();

  static {
    ClockLaunchEvent.G(ClockLaunchEvent.class, DEFAULT_INSTANCE);
  }

}
