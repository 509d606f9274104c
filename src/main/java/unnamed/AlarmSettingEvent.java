package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** A change to an alarm setting. */
public final class AlarmSettingEvent extends GeneratedMessageLite<AlarmSettingEvent, MessageBuilder<AlarmSettingEvent>> implements MessageLiteOrBuilder {

  private AlarmSettingEvent() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {});
      case 3:
        return new AlarmSettingEvent();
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

  public static final AlarmSettingEvent DEFAULT_INSTANCE = new AlarmSettingEvent();

  static {
    registerDefaultInstance(AlarmSettingEvent.class, DEFAULT_INSTANCE);
  }
}
