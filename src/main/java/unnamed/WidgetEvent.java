package unnamed;

public final class WidgetEvent extends kid implements kjc {
  private WidgetEvent() {}

  public WidgetEvent(int unused) {}

  public int widgetId;

  public int widgetSize;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects =
            new Object[] {"", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new WidgetEvent();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(WidgetEvent.class);
      default:
        return null;
    }
  }

  public static final WidgetEvent DEFAULT_INSTANCE = new WidgetEvent();

  static {
    WidgetEvent.G(WidgetEvent.class, DEFAULT_INSTANCE);
  }

}
