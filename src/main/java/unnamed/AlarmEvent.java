package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AlarmEvent extends GeneratedMessageLite<AlarmEvent, MessageBuilder<AlarmEvent>> implements MessageLiteOrBuilder {
  private AlarmEvent() {}

  public AlarmEvent(int unused) {}

  public int alarmId;

  public int alarmMinute;

  public int flags;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"flags", "alarmId"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", objects);
      case 3:
        return new AlarmEvent();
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

  public static final AlarmEvent DEFAULT_INSTANCE = new AlarmEvent();

  static {
    AlarmEvent.registerDefaultInstance(AlarmEvent.class, DEFAULT_INSTANCE);
  }

}
