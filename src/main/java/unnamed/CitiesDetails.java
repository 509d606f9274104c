package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;

public final class CitiesDetails extends GeneratedMessageLite<CitiesDetails, MessageBuilder<CitiesDetails>> implements MessageLiteOrBuilder {
  private CitiesDetails() {}

  public CitiesDetails(int unused) {}

  public Duration cityLocation;

  public int cityPosition;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"cityLocation", "cityPosition"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0004", objects);
      case 3:
        return new CitiesDetails();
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

  public static final CitiesDetails DEFAULT_INSTANCE = new CitiesDetails();

  static {
    CitiesDetails.registerDefaultInstance(CitiesDetails.class, DEFAULT_INSTANCE);
  }

}
