package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** The schedule of a bedtime reminder. */
public final class ReminderSchedule extends GeneratedMessageLite<ReminderSchedule, MessageBuilder<ReminderSchedule>> implements MessageLiteOrBuilder {

  private ReminderSchedule() {}

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    switch (methodToInvoke.ordinal()) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", new Object[] {});
      case 3:
        return new ReminderSchedule();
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

  public static final ReminderSchedule DEFAULT_INSTANCE = new ReminderSchedule();

  static {
    registerDefaultInstance(ReminderSchedule.class, DEFAULT_INSTANCE);
  }
}
