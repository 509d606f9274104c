package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** When a notification was shown: its duration, offset and repeats (int32 fields 1, 2 and 3). */
public final class NotificationTiming extends GeneratedMessageLite<NotificationTiming, MessageBuilder<NotificationTiming>> implements MessageLiteOrBuilder {
  public int durationMillis;

  public int offsetMillis;

  public int repeatCount;


  private NotificationTiming() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004", new Object[] {"durationMillis", "offsetMillis", "repeatCount"});
      case 3:
        return new NotificationTiming();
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

  public static final NotificationTiming DEFAULT_INSTANCE = new NotificationTiming();

  static {
    registerDefaultInstance(NotificationTiming.class, DEFAULT_INSTANCE);
  }
}
