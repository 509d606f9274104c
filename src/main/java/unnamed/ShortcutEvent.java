package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ShortcutEvent extends GeneratedMessageLite<ShortcutEvent, MessageBuilder<ShortcutEvent>> implements MessageLiteOrBuilder {
  private ShortcutEvent() {}

  public ShortcutEvent(int unused) {}

  public int shortcutId;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"shortcutId"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
      case 3:
        return new ShortcutEvent();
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

  public static final ShortcutEvent DEFAULT_INSTANCE = new ShortcutEvent();

  static {
    ShortcutEvent.registerDefaultInstance(ShortcutEvent.class, DEFAULT_INSTANCE);
  }
}
