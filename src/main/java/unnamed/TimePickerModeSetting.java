package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The time picker mode setting as logged when it changes: the stored mode number. */
public final class TimePickerModeSetting extends GeneratedMessageLite<TimePickerModeSetting, MessageBuilder<TimePickerModeSetting>> implements MessageLiteOrBuilder {
  private TimePickerModeSetting() {}

  public int mode;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"mode"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
      case 3:
        return new TimePickerModeSetting();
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

  public static final TimePickerModeSetting DEFAULT_INSTANCE = new TimePickerModeSetting();

  static {
    TimePickerModeSetting.registerDefaultInstance(TimePickerModeSetting.class, DEFAULT_INSTANCE);
  }
}
