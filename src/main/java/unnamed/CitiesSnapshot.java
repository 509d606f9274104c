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
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects =
            new Object[] {"flags", "presetId", "presetHour", "presetVolume", "presetMinute", "presetSound", "presetEnabled"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u000c\u0002\u100c\u0000\u0003\u100c\u0001\u0004\u100c\u0002\u0005\u1009\u0003\u0006\u100c\u0004", objects);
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
