package unnamed;

public final class FlagRecord extends kid implements kjc {
  private FlagRecord() {}

  public FlagRecord(int unused) {}

  public boolean flagEnabled;

  public boolean flagVisible;

  @Override
  protected final Object a(int methodToInvoke, Object arg) {
    int index = methodToInvoke - 1;
    switch (index) {
      case 2:
        Object[] objects = new Object[] {"", ""};
        return new kjl(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new FlagRecord();
      case 4:
        return new khy<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return C(FlagRecord.class);
      default:
        return null;
    }
  }

  public static final FlagRecord DEFAULT_INSTANCE = new FlagRecord();

  static {
    FlagRecord.G(FlagRecord.class, DEFAULT_INSTANCE);
  }

}
