package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;

public final class CitiesSnapshot extends GeneratedMessageLite<CitiesSnapshot, MessageBuilder<CitiesSnapshot>> implements MessageLiteOrBuilder {
  private CitiesSnapshot() {}

  public CitiesSnapshot(int unused) {}

  public int presetId;

  public int presetEnabled;

  public int presetVolume;

  public Duration presetSound;

  public int presetHour;

  public int presetMinute;

  public int presetRepeat;

  public int flags;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 2:
        Object[] objects =
            new Object[] {"", "", "", "", "", "", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new CitiesSnapshot();
      case 4:
        return new MessageBuilder<>(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
      default:
        return null;
    }
  }

  public static final CitiesSnapshot DEFAULT_INSTANCE = new CitiesSnapshot();

  static {
    CitiesSnapshot.registerDefaultInstance(CitiesSnapshot.class, DEFAULT_INSTANCE);
  }

}
