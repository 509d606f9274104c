package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EventLog extends GeneratedMessageLite<EventLog, MessageBuilder<EventLog>>
        implements MessageLiteOrBuilder {
    public static final EventLog DEFAULT_INSTANCE;

    static {
        EventLog eventLog;
        DEFAULT_INSTANCE = eventLog = new EventLog();
        registerDefaultInstance(EventLog.class, eventLog);
    }

    public int payloadCase_ = 0;
    public Object payload;

    private EventLog() {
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
                Object[] objects = new Object[]{"payload", "payloadCase_", SuggestionInfo.class, ScheduleInfo.class, ActivityInfo.class, WearableInfo.class, PromoInfo.class, UsageInfo.class, SnackbarInfo.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0001\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u003c\u0000\u0002\u003c\u0000\u0003\u003c\u0000\u0004\u003c\u0000\u0005\u003c\u0000\u0006\u003c\u0000\u0007\u003c\u0000", objects);
            }
            case 3: {
                return new EventLog();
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
