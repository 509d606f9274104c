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
      case 2:
        Object[] objects =
            new Object[] {"", "", "", "", "", "", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
