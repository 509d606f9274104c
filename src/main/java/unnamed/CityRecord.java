package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CityRecord extends GeneratedMessageLite<CityRecord, MessageBuilder<CityRecord>> implements MessageLiteOrBuilder {
  private CityRecord() {}

  public String cityName = "";

  public int cityOffsetSeconds;

  public int cityIndex;

  public boolean cityIsDst;

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
    int index = methodToInvoke.ordinal();
    switch (index) {
      case 0:
        // No required fields: always initialized.
        return (byte) 1;
      case 2:
        Object[] objects =
            new Object[] {"cityName", "cityOffsetSeconds", "cityIndex", "cityIsDst"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0008\u0002\u0004\u0003\u0004\u0004\u0007", objects);
      case 3:
        return new CityRecord();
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

  public static final CityRecord DEFAULT_INSTANCE = new CityRecord();

  static {
    CityRecord.registerDefaultInstance(CityRecord.class, DEFAULT_INSTANCE);
  }

}
