package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** An alarm playback event: the action, where it came from, and when. */
public final class AlarmLog extends GeneratedMessageLite<AlarmLog, MessageBuilder<AlarmLog>> implements MessageLiteOrBuilder {
  public int flags;

  public int payload;

  public int source;

  public long timestamp;


  private AlarmLog() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000c\u0002\u100c\u0000\u0003\u1002\u0001", new Object[] {"flags", "payload", "source", "timestamp"});
      case 3:
        return new AlarmLog();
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

  public static final AlarmLog DEFAULT_INSTANCE = new AlarmLog();

  static {
    registerDefaultInstance(AlarmLog.class, DEFAULT_INSTANCE);
  }
}
