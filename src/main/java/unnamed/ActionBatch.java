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
      case 2:
        Object[] objects =
            new Object[] {"", "", DismissEvent.class, CitiesDetails.class, EmptyEvent.class};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
