package unnamed;

public final class ActionBatch extends kid implements kjc {
  private ActionBatch() {}

  public Object entries;

  public int entryCount = 0;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects =
            new Object[] {"", "", DismissEvent.class, CitiesDetails.class, EmptyEvent.class};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ActionBatch();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(ActionBatch.class);
      default:
        return null;
    }
  }

  public static final ActionBatch DEFAULT_INSTANCE = new ActionBatch();

  static {
    ActionBatch.G(ActionBatch.class, DEFAULT_INSTANCE);
  }

}
