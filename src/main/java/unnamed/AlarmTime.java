package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AlarmTime extends GeneratedMessageLite<AlarmTime, MessageBuilder<AlarmTime>>
        implements MessageLiteOrBuilder {
    public static final AlarmTime DEFAULT_INSTANCE;

    static {
        AlarmTime alarmTime;
        DEFAULT_INSTANCE = alarmTime = new AlarmTime(0);
        registerDefaultInstance(AlarmTime.class, alarmTime);
    }

    public int hour;
    public int minute;
    public int second;

    private AlarmTime() {
    }

    public AlarmTime(int i) {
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
                Object[] objects = new Object[]{"hour", "minute", "second"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004", objects);
            }
            case 3: {
                return new AlarmTime(0);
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
