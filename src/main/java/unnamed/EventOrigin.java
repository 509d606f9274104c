package unnamed;

public enum EventOrigin implements kif {
  UNKNOWN_SOURCE(0),
  MOBILE_APP(1),
  NOTIFICATION(2),
  DEEP_LINK(3),
  STOPWATCH_RECEIVER(4),
  WIDGET(5),
  SHORTCUT(6),
  UNRECOGNIZED(-1);

  private final int value;

    EventOrigin(int value) {
    this.value = value;
  }

  @Override
  public final int a() {
    if (this == UNRECOGNIZED) {
      return kin.b();
    } else {
      return this.value;
    }
  }

  @Override
  public final String toString() {
    return Integer.toString(value);
  }
}
