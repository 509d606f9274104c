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
      case 2:
        Object[] objects = new Object[] {"", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
