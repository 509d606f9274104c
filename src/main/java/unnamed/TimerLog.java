package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** A timer configuration event: its state and duration. */
public final class TimerLog extends GeneratedMessageLite<TimerLog, MessageBuilder<TimerLog>> implements MessageLiteOrBuilder {
  public int state;

  public int durationSeconds;


  private TimerLog() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000c\u0002\u000c", new Object[] {"state", "durationSeconds"});
      case 3:
        return new TimerLog();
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

  public static final TimerLog DEFAULT_INSTANCE = new TimerLog();

  static {
    registerDefaultInstance(TimerLog.class, DEFAULT_INSTANCE);
  }
}
