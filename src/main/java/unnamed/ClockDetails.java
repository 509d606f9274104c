package unnamed;

public final class ClockDetails extends kid implements kjc {
  private ClockDetails() {}

  public ClockDetails(int unused) {}

  public kho location;

  public int cityId;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {"", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ClockDetails();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(ClockDetails.class);
      default:
        return null;
    }
  }

  public static final ClockDetails DEFAULT_INSTANCE = new ClockDetails();

  static {
    ClockDetails.G(ClockDetails.class, DEFAULT_INSTANCE);
  }

}
