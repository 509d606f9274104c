package unnamed;

public final class CitiesSnapshot extends kid implements kjc {
  private CitiesSnapshot() {}

  public CitiesSnapshot(int unused) {}

  public int presetId;

  public int presetEnabled;

  public int presetVolume;

  public kho presetSound;

  public int presetHour;

  public int presetMinute;

  public int presetRepeat;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects =
            new Object[] {"", "", "", "", "", "", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new CitiesSnapshot();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(CitiesSnapshot.class);
      default:
        return null;
    }
  }

  public static final CitiesSnapshot DEFAULT_INSTANCE = new CitiesSnapshot();

  static {
    CitiesSnapshot.G(CitiesSnapshot.class, DEFAULT_INSTANCE);
  }

}
