package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimerStopEvent extends GeneratedMessageLite<TimerStopEvent, MessageBuilder<TimerStopEvent>> implements MessageLiteOrBuilder {
  private TimerStopEvent() {}

  public TimerStopEvent(int unused) {}

  public int stopwatchLapCount;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"stopwatchLapCount"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
      case 3:
        return new TimerStopEvent();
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

  public static final TimerStopEvent DEFAULT_INSTANCE = new TimerStopEvent();

  static {
    TimerStopEvent.registerDefaultInstance(TimerStopEvent.class, DEFAULT_INSTANCE);
  }

}
