package unnamed;

public final class DismissEvent extends kid implements kjc {
  private DismissEvent() {}

  public DismissEvent(int unused) {}

  public boolean dismissed;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new DismissEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(DismissEvent.class);
      default:
        return null;
    }
  }

  public static final DismissEvent DEFAULT_INSTANCE = new DismissEvent();

  static {
    DismissEvent.G(DismissEvent.class, DEFAULT_INSTANCE);
  }

}
