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
      case 2:
        Object[] objects = new Object[] {"", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
