package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class WidgetEvent extends GeneratedMessageLite<WidgetEvent, MessageBuilder<WidgetEvent>> implements MessageLiteOrBuilder {
  private WidgetEvent() {}

  public WidgetEvent(int unused) {}

  public int widgetId;

  public int widgetSize;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects =
            new Object[] {"widgetId", "widgetSize"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", objects);
      case 3:
        return new WidgetEvent();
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

  public static final WidgetEvent DEFAULT_INSTANCE = new WidgetEvent();

  static {
    WidgetEvent.registerDefaultInstance(WidgetEvent.class, DEFAULT_INSTANCE);
  }

}
