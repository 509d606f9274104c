package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The clock style setting as logged when it changes: the style's enum number. */
public final class ClockStyleSetting extends GeneratedMessageLite<ClockStyleSetting, MessageBuilder<ClockStyleSetting>> implements MessageLiteOrBuilder {
  private ClockStyleSetting() {}

  public int style;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"style"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
      case 3:
        return new ClockStyleSetting();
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

  public static final ClockStyleSetting DEFAULT_INSTANCE = new ClockStyleSetting();

  static {
    ClockStyleSetting.registerDefaultInstance(ClockStyleSetting.class, DEFAULT_INSTANCE);
  }
}
