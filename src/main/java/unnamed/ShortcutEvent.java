package unnamed;

public final class ShortcutEvent extends kid implements kjc {
  private ShortcutEvent() {}

  public ShortcutEvent(int unused) {}

  public int shortcutId;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ShortcutEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(ShortcutEvent.class);
      default:
        return null;
    }
  }

  public static final ShortcutEvent DEFAULT_INSTANCE = new ShortcutEvent();

  static {
    ShortcutEvent.G(ShortcutEvent.class, DEFAULT_INSTANCE);
  }
}
