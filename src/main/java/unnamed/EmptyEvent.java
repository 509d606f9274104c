package unnamed;

public final class EmptyEvent extends kid implements kjc {
  private EmptyEvent() {}

  public EmptyEvent(int unused) {}

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        return new kjl(DEFAULT_INSTANCE, "", null);
      case 3:
        return new EmptyEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(EmptyEvent.class);
      default:
        return null;
    }
  }

  public static final EmptyEvent DEFAULT_INSTANCE = new EmptyEvent();

  static {
    EmptyEvent.G(EmptyEvent.class, DEFAULT_INSTANCE);
  }

}
