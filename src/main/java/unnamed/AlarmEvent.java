package unnamed;

public final class AlarmEvent extends kid implements kjc {
  private AlarmEvent() {}

  public AlarmEvent(int unused) {}

  public int alarmId;

  public int alarmMinute;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {"", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new AlarmEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(AlarmEvent.class);
      default:
        return null;
    }
  }

  public static final AlarmEvent DEFAULT_INSTANCE = new AlarmEvent();

  static {
    AlarmEvent.G(AlarmEvent.class, DEFAULT_INSTANCE);
  }

}
