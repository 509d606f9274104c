package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClockEventInfo extends GeneratedMessageLite<ClockEventInfo, MessageBuilder<ClockEventInfo>>
        implements MessageLiteOrBuilder {
    public static final ClockEventInfo DEFAULT_INSTANCE;

    static {
        ClockEventInfo clockEventInfo;
        DEFAULT_INSTANCE = clockEventInfo = new ClockEventInfo(0);
        registerDefaultInstance(ClockEventInfo.class, clockEventInfo);
    }

    public int startTime;
    public int endTime;

    private ClockEventInfo() {
    }

    public ClockEventInfo(int i) {
    }

    @Override
    protected final
    Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0: {
                // No required fields: always initialized.
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"startTime", "endTime"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", objects);
            }
            case 3: {
                return new ClockEventInfo(0);
            }
            case 4: {
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
        }
        return null;
    }

}
