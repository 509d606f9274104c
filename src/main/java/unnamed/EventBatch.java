package unnamed;

public final class EventBatch extends kid implements kjc {
  private EventBatch() {}

  public Object entries;

  public int entryCount = 0;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects =
            new Object[] {"", "", ShortcutEvent.class, MenuEvent.class};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new EventBatch();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(EventBatch.class);
      default:
        return null;
    }
  }

  public static final EventBatch DEFAULT_INSTANCE = new EventBatch();

  static {
    EventBatch.G(EventBatch.class, DEFAULT_INSTANCE);
  }

}
