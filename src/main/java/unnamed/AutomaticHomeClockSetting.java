package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The "automatic home clock" setting as logged when it changes: on or off. */
public final class AutomaticHomeClockSetting extends GeneratedMessageLite<AutomaticHomeClockSetting, MessageBuilder<AutomaticHomeClockSetting>> implements MessageLiteOrBuilder {
  private AutomaticHomeClockSetting() {}

  public boolean enabled;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"enabled"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", objects);
      case 3:
        return new AutomaticHomeClockSetting();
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

  public static final AutomaticHomeClockSetting DEFAULT_INSTANCE = new AutomaticHomeClockSetting();

  static {
    AutomaticHomeClockSetting.registerDefaultInstance(AutomaticHomeClockSetting.class, DEFAULT_INSTANCE);
  }
}
