package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimerStartEvent extends GeneratedMessageLite<TimerStartEvent, MessageBuilder<TimerStartEvent>> implements MessageLiteOrBuilder {
  private TimerStartEvent() {}

  public TimerStartEvent(int unused) {}

  public int timerPresetId;

  public int timerDuration;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"timerPresetId", "timerDuration"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", objects);
      case 3:
        return new TimerStartEvent();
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

  public static final TimerStartEvent DEFAULT_INSTANCE = new TimerStartEvent();

  static {
    TimerStartEvent.registerDefaultInstance(TimerStartEvent.class, DEFAULT_INSTANCE);
  }

}
