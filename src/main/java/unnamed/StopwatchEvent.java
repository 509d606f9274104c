package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StopwatchEvent extends GeneratedMessageLite<StopwatchEvent, MessageBuilder<StopwatchEvent>> implements MessageLiteOrBuilder {
  private StopwatchEvent() {}

  public StopwatchEvent(int unused) {}

  public int stopwatchElapsedMillis;

  public int stopwatchLapIndex;

  public int stopwatchState;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"stopwatchElapsedMillis", "stopwatchLapIndex", "stopwatchState"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004", objects);
      case 3:
        return new StopwatchEvent();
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

  public static final StopwatchEvent DEFAULT_INSTANCE = new StopwatchEvent();

  static {
    StopwatchEvent.registerDefaultInstance(StopwatchEvent.class, DEFAULT_INSTANCE);
  }

}
