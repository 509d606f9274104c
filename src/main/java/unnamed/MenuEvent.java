package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MenuEvent extends GeneratedMessageLite<MenuEvent, MessageBuilder<MenuEvent>> implements MessageLiteOrBuilder {
  private MenuEvent() {}

  public MenuEvent(int unused) {}

  public boolean menuOpened;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"menuOpened"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", objects);
      case 3:
        return new MenuEvent();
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

  public static final MenuEvent DEFAULT_INSTANCE = new MenuEvent();

  static {
    MenuEvent.registerDefaultInstance(MenuEvent.class, DEFAULT_INSTANCE);
  }

}
