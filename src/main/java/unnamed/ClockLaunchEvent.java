package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClockLaunchEvent extends GeneratedMessageLite<ClockLaunchEvent, MessageBuilder<ClockLaunchEvent>> implements MessageLiteOrBuilder {
  private ClockLaunchEvent() {}

  public ClockLaunchEvent(int unused) {}

  public int launchTimestamp;

  public int launchSource;

  public int launchCount;

  public int launchResult;

  public int launchDurationMs;

  public int launchRetryCount;

  public ClockDetails details;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects =
            new Object[] {"launchTimestamp", "launchSource", "launchCount", "launchResult", "launchDurationMs", "launchRetryCount", "details"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0009", objects);
      case 3:
        return new ClockLaunchEvent();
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

  public static final ClockLaunchEvent DEFAULT_INSTANCE = new ClockLaunchEvent();

  static {
    ClockLaunchEvent.registerDefaultInstance(ClockLaunchEvent.class, DEFAULT_INSTANCE);
  }

}
