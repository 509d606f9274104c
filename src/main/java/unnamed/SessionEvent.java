package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;

/** How long a music session lasted, and its count. */
public final class SessionEvent extends GeneratedMessageLite<SessionEvent, MessageBuilder<SessionEvent>> implements MessageLiteOrBuilder {
  public int bitFlags;

  public int sessionCount;

  public Duration durationMillis;


  private SessionEvent() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000c\u0002\u1009\u0000", new Object[] {"bitFlags", "sessionCount", "durationMillis"});
      case 3:
        return new SessionEvent();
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

  public static final SessionEvent DEFAULT_INSTANCE = new SessionEvent();

  static {
    registerDefaultInstance(SessionEvent.class, DEFAULT_INSTANCE);
  }
}
