package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimerRecord extends GeneratedMessageLite<TimerRecord, MessageBuilder<TimerRecord>> implements MessageLiteOrBuilder {
  private TimerRecord() {}

  public TimerRecord(int unused) {}

  public int timerHours;

  public int timerMinutes;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"timerHours", "timerMinutes"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", objects);
      case 3:
        return new TimerRecord();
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

  public static final TimerRecord DEFAULT_INSTANCE = new TimerRecord();

  static {
    TimerRecord.registerDefaultInstance(TimerRecord.class, DEFAULT_INSTANCE);
  }

}
