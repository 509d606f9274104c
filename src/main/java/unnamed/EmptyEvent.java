package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EmptyEvent extends GeneratedMessageLite<EmptyEvent, MessageBuilder<EmptyEvent>> implements MessageLiteOrBuilder {
  private EmptyEvent() {}

  public EmptyEvent(int unused) {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case 3:
        return new EmptyEvent();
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

  public static final EmptyEvent DEFAULT_INSTANCE = new EmptyEvent();

  static {
    EmptyEvent.registerDefaultInstance(EmptyEvent.class, DEFAULT_INSTANCE);
  }

}
