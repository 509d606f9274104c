package unnamed;

public final class CityRecord extends kid implements kjc {
  private CityRecord() {}

  public String cityName = "";

  public int cityOffsetSeconds;

  public int cityIndex;

  public boolean cityIsDst;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects =
            new Object[] {"", "", "", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new CityRecord();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(CityRecord.class);
      default:
        return null;
    }
  }

  public static final CityRecord DEFAULT_INSTANCE = new CityRecord();

  static {
    CityRecord.G(CityRecord.class, DEFAULT_INSTANCE);
  }

}
