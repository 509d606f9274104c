package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** A change to a timer setting. */
public final class TimerSettingEvent extends GeneratedMessageLite<TimerSettingEvent, MessageBuilder<TimerSettingEvent>> implements MessageLiteOrBuilder {

  private TimerSettingEvent() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {});
      case 3:
        return new TimerSettingEvent();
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

  public static final TimerSettingEvent DEFAULT_INSTANCE = new TimerSettingEvent();

  static {
    registerDefaultInstance(TimerSettingEvent.class, DEFAULT_INSTANCE);
  }
}
