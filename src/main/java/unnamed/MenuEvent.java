package unnamed;

public final class MenuEvent extends kid implements kjc {
  private MenuEvent() {}

  public MenuEvent(int unused) {}

  public boolean menuOpened;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new MenuEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(MenuEvent.class);
      default:
        return null;
    }
  }

  public static final MenuEvent DEFAULT_INSTANCE = new MenuEvent();

  static {
    MenuEvent.G(MenuEvent.class, DEFAULT_INSTANCE);
  }

}
