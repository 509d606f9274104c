package unnamed;

public final class TimerStopEvent extends kid implements kjc {
  private TimerStopEvent() {}

  public TimerStopEvent(int unused) {}

  public int stopwatchLapCount;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TimerStopEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(TimerStopEvent.class);
      default:
        return null;
    }
  }

  public static final TimerStopEvent DEFAULT_INSTANCE = new TimerStopEvent();

  static {
    TimerStopEvent.G(TimerStopEvent.class, DEFAULT_INSTANCE);
  }

}
