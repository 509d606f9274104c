package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The "display clock seconds" setting as logged when it changes: on or off. */
public final class DisplayClockSecondsSetting extends GeneratedMessageLite<DisplayClockSecondsSetting, MessageBuilder<DisplayClockSecondsSetting>> implements MessageLiteOrBuilder {
  private DisplayClockSecondsSetting() {}

  public boolean displaySeconds;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"displaySeconds"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", objects);
      case 3:
        return new DisplayClockSecondsSetting();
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

  public static final DisplayClockSecondsSetting DEFAULT_INSTANCE = new DisplayClockSecondsSetting();

  static {
    DisplayClockSecondsSetting.registerDefaultInstance(DisplayClockSecondsSetting.class, DEFAULT_INSTANCE);
  }
}
