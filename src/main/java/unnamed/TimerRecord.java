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
      case 2:
        Object[] objects = new Object[] {"", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
