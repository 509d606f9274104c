package unnamed;

public final class TimerStartEvent extends kid implements kjc {
  private TimerStartEvent() {}

  public TimerStartEvent(int unused) {}

  public int timerPresetId;

  public int timerDuration;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {"", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TimerStartEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(TimerStartEvent.class);
      default:
        return null;
    }
  }

  public static final TimerStartEvent DEFAULT_INSTANCE = new TimerStartEvent();

  static {
    TimerStartEvent.G(TimerStartEvent.class, DEFAULT_INSTANCE);
  }

}
