package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;

public final class ClockDetails extends GeneratedMessageLite<ClockDetails, MessageBuilder<ClockDetails>> implements MessageLiteOrBuilder {
  private ClockDetails() {}

  public ClockDetails(int unused) {}

  public Duration location;

  public int cityId;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"location", "cityId"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0004", objects);
      case 3:
        return new ClockDetails();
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

  public static final ClockDetails DEFAULT_INSTANCE = new ClockDetails();

  static {
    ClockDetails.registerDefaultInstance(ClockDetails.class, DEFAULT_INSTANCE);
  }

}
