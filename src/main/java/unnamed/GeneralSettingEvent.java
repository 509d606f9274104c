package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** A change to a general setting. */
public final class GeneralSettingEvent extends GeneratedMessageLite<GeneralSettingEvent, MessageBuilder<GeneralSettingEvent>> implements MessageLiteOrBuilder {

  private GeneralSettingEvent() {}

  /** Which setting changed (1 time picker mode ... 6 week start); 0 when none is set. */
  public int payloadCase_ = 0;

  /** The changed setting's own message, as payloadCase_ says. */
  public Object payload;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", TimePickerModeSetting.class, ClockStyleSetting.class, DisplayClockSecondsSetting.class, HomeTimeZoneSetting.class, AutomaticHomeClockSetting.class, WeekStartSetting.class});
      case 3:
        return new GeneralSettingEvent();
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

  public static final GeneralSettingEvent DEFAULT_INSTANCE = new GeneralSettingEvent();

  static {
    registerDefaultInstance(GeneralSettingEvent.class, DEFAULT_INSTANCE);
  }
}
