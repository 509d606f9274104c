package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The week start setting as logged when it changes: the first day's WeekDay number. */
public final class WeekStartSetting extends GeneratedMessageLite<WeekStartSetting, MessageBuilder<WeekStartSetting>> implements MessageLiteOrBuilder {
  private WeekStartSetting() {}

  public int weekStart;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"weekStart"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
      case 3:
        return new WeekStartSetting();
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

  public static final WeekStartSetting DEFAULT_INSTANCE = new WeekStartSetting();

  static {
    WeekStartSetting.registerDefaultInstance(WeekStartSetting.class, DEFAULT_INSTANCE);
  }
}
