package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;

/** A ringtone event: the action, how long it played, where it came from. */
public final class ClockEventLog extends GeneratedMessageLite<ClockEventLog, MessageBuilder<ClockEventLog>> implements MessageLiteOrBuilder {
  public int flags;

  public int action;

  public int durationMillis;

  public int source;

  public Duration duration;


  private ClockEventLog() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000c\u0002\u0004\u0003\u0004\u0004\u1009\u0000", new Object[] {"flags", "action", "durationMillis", "source", "duration"});
      case 3:
        return new ClockEventLog();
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

  public static final ClockEventLog DEFAULT_INSTANCE = new ClockEventLog();

  static {
    registerDefaultInstance(ClockEventLog.class, DEFAULT_INSTANCE);
  }
}
