package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;

public final class ScheduleInfo extends GeneratedMessageLite<ScheduleInfo, MessageBuilder<ScheduleInfo>>
        implements MessageLiteOrBuilder {
    public static final ScheduleInfo DEFAULT_INSTANCE;

    static {
        ScheduleInfo scheduleInfo;
        DEFAULT_INSTANCE = scheduleInfo = new ScheduleInfo(0);
        registerDefaultInstance(ScheduleInfo.class, scheduleInfo);
    }

    public int type;
    public Duration payload;

    private ScheduleInfo() {
    }

    public ScheduleInfo(int i) {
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
                Object[] objects = new Object[]{"type", "payload"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0009", objects);
            }
            case 3: {
                return new ScheduleInfo(0);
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
