package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FlagRecord extends GeneratedMessageLite<FlagRecord, MessageBuilder<FlagRecord>> implements MessageLiteOrBuilder {
  private FlagRecord() {}

  public FlagRecord(int unused) {}

  public boolean flagEnabled;

  public boolean flagVisible;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"flagEnabled", "flagVisible"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0007", objects);
      case 3:
        return new FlagRecord();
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

  public static final FlagRecord DEFAULT_INSTANCE = new FlagRecord();

  static {
    FlagRecord.registerDefaultInstance(FlagRecord.class, DEFAULT_INSTANCE);
  }

}
