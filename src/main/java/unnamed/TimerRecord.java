package unnamed;

public final class TimerRecord extends kid implements kjc {
  private TimerRecord() {}

  public TimerRecord(int unused) {}

  public int timerHours;

  public int timerMinutes;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {"", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new TimerRecord();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(TimerRecord.class);
      default:
        return null;
    }
  }

  public static final TimerRecord DEFAULT_INSTANCE = new TimerRecord();

  static {
    TimerRecord.G(TimerRecord.class, DEFAULT_INSTANCE);
  }

}
