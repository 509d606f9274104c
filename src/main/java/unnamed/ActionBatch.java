package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ActionBatch extends GeneratedMessageLite<ActionBatch, MessageBuilder<ActionBatch>> implements MessageLiteOrBuilder {
  private ActionBatch() {}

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
            new Object[] {"entries", "entryCount", DismissEvent.class, CitiesDetails.class, EmptyEvent.class};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u003c\u0000\u0002\u003c\u0000\u0003\u003c\u0000", objects);
      case 3:
        return new ActionBatch();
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

  public static final ActionBatch DEFAULT_INSTANCE = new ActionBatch();

  static {
    ActionBatch.registerDefaultInstance(ActionBatch.class, DEFAULT_INSTANCE);
  }

}
