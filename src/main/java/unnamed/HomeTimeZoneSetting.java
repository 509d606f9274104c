package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The home time zone setting as logged when it changes: the zone id. */
public final class HomeTimeZoneSetting extends GeneratedMessageLite<HomeTimeZoneSetting, MessageBuilder<HomeTimeZoneSetting>> implements MessageLiteOrBuilder {
  private HomeTimeZoneSetting() {}

  public String timeZoneId = "";

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"timeZoneId"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0008", objects);
      case 3:
        return new HomeTimeZoneSetting();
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

  public static final HomeTimeZoneSetting DEFAULT_INSTANCE = new HomeTimeZoneSetting();

  static {
    HomeTimeZoneSetting.registerDefaultInstance(HomeTimeZoneSetting.class, DEFAULT_INSTANCE);
  }
}
