package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EventBatch extends GeneratedMessageLite<EventBatch, MessageBuilder<EventBatch>> implements MessageLiteOrBuilder {
  private EventBatch() {}

  public Object entries;

  public int entryCount = 0;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects =
            new Object[] {"entries", "entryCount", ShortcutEvent.class, MenuEvent.class};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u003c\u0000\u0002\u003c\u0000", objects);
      case 3:
        return new EventBatch();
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

  public static final EventBatch DEFAULT_INSTANCE = new EventBatch();

  static {
    EventBatch.registerDefaultInstance(EventBatch.class, DEFAULT_INSTANCE);
  }

}
