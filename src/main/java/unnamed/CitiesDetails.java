package unnamed;

public final class CitiesDetails extends kid implements kjc {
  private CitiesDetails() {}

  public CitiesDetails(int unused) {}

  public kho cityLocation;

  public int cityPosition;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {"", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new CitiesDetails();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(CitiesDetails.class);
      default:
        return null;
    }
  }

  public static final CitiesDetails DEFAULT_INSTANCE = new CitiesDetails();

  static {
    CitiesDetails.G(CitiesDetails.class, DEFAULT_INSTANCE);
  }

}
