package unnamed;

public final class StopwatchEvent extends kid implements kjc {
  private StopwatchEvent() {}

  public StopwatchEvent(int unused) {}

  public int stopwatchElapsedMillis;

  public int stopwatchLapIndex;

  public int stopwatchState;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {"", "", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new StopwatchEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(StopwatchEvent.class);
      default:
        return null;
    }
  }

  public static final StopwatchEvent DEFAULT_INSTANCE = new StopwatchEvent();

  static {
    StopwatchEvent.G(StopwatchEvent.class, DEFAULT_INSTANCE);
  }

}
