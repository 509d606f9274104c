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
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0001\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u003c\u0000\u0002\u003c\u0000\u0003\u003c\u0000\u0004\u003c\u0000\u0005\u003c\u0000\u0006\u003c\u0000", new Object[] {"payload", "payloadCase_", TimePickerModeSetting.class, ClockStyleSetting.class, DisplayClockSecondsSetting.class, HomeTimeZoneSetting.class, AutomaticHomeClockSetting.class, WeekStartSetting.class});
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
