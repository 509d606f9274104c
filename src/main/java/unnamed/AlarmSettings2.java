package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AlarmSettings2 extends GeneratedMessageLite<AlarmSettings2, MessageBuilder<AlarmSettings2>>
        implements MessageLiteOrBuilder {
    public static final AlarmSettings2 DEFAULT_INSTANCE;

    static {
        AlarmSettings2 alarmSettings2;
        DEFAULT_INSTANCE = alarmSettings2 = new AlarmSettings2(0);
        registerDefaultInstance(AlarmSettings2.class, alarmSettings2);
    }

    public int durationMillis;
    public int offsetMillis;
    public int repeatCount;

    private AlarmSettings2() {
    }

    public AlarmSettings2(int i) {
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
                Object[] objects = new Object[]{"durationMillis", "offsetMillis", "repeatCount"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004", objects);
            }
            case 3: {
                return new AlarmSettings2(0);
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
