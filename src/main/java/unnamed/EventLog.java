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
            case 2: {
                Object[] objects = new Object[]{"", "", SuggestionInfo.class, ScheduleInfo.class, ActivityInfo.class, WearableInfo.class, PromoInfo.class, UsageInfo.class, SnackbarInfo.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
